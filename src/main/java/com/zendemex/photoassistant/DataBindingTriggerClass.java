/*
 * Declares an empty public class with no fields or methods.
 */
package com.zendemex.photoassistant;

public class DataBindingTriggerClass {
}
