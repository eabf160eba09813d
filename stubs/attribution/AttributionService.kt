// Stand-in for the ad attribution service's SDK, which is not rebuilt here: it reaches no server and
// answers every user as an install that came from no campaign.
package attribution

import android.content.Context

object AttributionService {

    /**
     * The install's conversion data for the user; the real service blocks on the network, so call
     * it off the main thread.
     */
    fun conversionData(context: Context, userId: String): Map<String, String> =
        mapOf("install" to "organic")
}
