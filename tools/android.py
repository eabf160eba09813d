#!/usr/bin/env python3
"""Build steps that Maven has no plugin for here.

unpack <target>: unzips each AAR listed in <target>/aars.txt: classes.jar into <target>/classes,
  res/ and AndroidManifest.xml into <target>/aars/<name>/ (values edited so that Debian's aapt v1
  reads them); relocates <target>/kotlin-android-extensions-*.jar for the non-embedded kotlinc.
aapt <target> <project dir> <aar dirs...>: makes R.java and resources.ap_ from src/main/res, the
  manifest and the AARs' resources."""
import glob
import io
import os
import re
import struct
import subprocess
import sys
import zipfile

# R classes that src/main/java already holds.
OWN_R = {"androidx.lifecycle.ktx", "androidx.lifecycle.viewmodel.ktx", "androidx.savedstate.ktx"}


def unpack(target):
    classes = os.path.join(target, "classes")
    with open(os.path.join(target, "aars.txt")) as f:
        aars = [a for a in f.read().strip().split(os.pathsep) if a]
    for aar in aars:
        out = os.path.join(target, "aars", os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar":
                    with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                        jar.extractall(classes, [n for n in jar.namelist() if readable(jar, n)])
                elif name.startswith("res/") or name == "AndroidManifest.xml":
                    z.extract(name, out)
        for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
            with open(values, encoding="utf-8") as f:
                text = f.read()
            fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            fixed = re.sub(r'<attr [^>]*name="android:[^>]*>',
                           lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), fixed)
            if fixed != text:
                with open(values, "w", encoding="utf-8") as f:
                    f.write(fixed)
    for jar in glob.glob(os.path.join(target, "kotlin-android-extensions-*.jar")):
        relocate(jar, os.path.join(target, "kotlin-android-extensions.jar"))


def readable(jar, name):
    """Leaves out the manifest and Kotlin module files newer than kotlinc 1.7 can parse."""
    if name.startswith("META-INF/MANIFEST"):
        return False
    return not name.endswith(".kotlin_module") or struct.unpack(">3i", jar.read(name)[4:16]) < (1, 9, 0)


def relocate(source, dest, old=b"org/jetbrains/kotlin/com/intellij", new=b"com/intellij"):
    """Points the plugin's class references at com.intellij, where kotlin-compiler keeps it."""
    with zipfile.ZipFile(source) as src, zipfile.ZipFile(dest, "w", zipfile.ZIP_DEFLATED) as out:
        for item in src.infolist():
            data = src.read(item)
            if item.filename.endswith(".class"):
                data = relocate_class(data, old, new)
            else:
                data = data.replace(old.replace(b"/", b"."), new.replace(b"/", b"."))
            out.writestr(item.filename, data)


def relocate_class(data, old, new):
    count = struct.unpack(">H", data[8:10])[0]
    parts, pos, index = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
             18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            text = text.replace(old, new).replace(old.replace(b"/", b"."), new.replace(b"/", b"."))
            parts.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            parts.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    parts.append(data[pos:])
    return b"".join(parts)


def aapt(target, project, aars):
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    packages, res = [], ["-S", os.path.join(project, "src", "main", "res")]
    for aar in aars:
        with open(os.path.join(aar, "AndroidManifest.xml"), encoding="utf-8") as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        if package not in OWN_R and package not in packages:
            packages.append(package)
        if os.path.isdir(os.path.join(aar, "res")):
            res += ["-S", os.path.join(aar, "res")]
    subprocess.run(["aapt", "package", "-f", "--auto-add-overlay",
                    "-M", os.path.join(project, "src", "main", "AndroidManifest.xml"),
                    "-I", "/usr/share/android-framework-res/framework-res.apk",
                    "-m", "-J", gen, "-F", os.path.join(target, "resources.ap_"),
                    "--extra-packages", ":".join(packages)] + res, check=True)


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        aapt(sys.argv[2], sys.argv[3], sorted(glob.glob(os.path.join(sys.argv[4], "*"))))
