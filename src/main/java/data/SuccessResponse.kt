package data

import com.android.volley.Response
import dev.rensafen.resaix.data.AffilsList

/**
 * AffilsRequest stores the list itself in deliverResponse, so nothing is left to do here.
 */
object SuccessResponse : Response.Listener<AffilsList> {
    /**
     * The response is not read here.
     */
    override fun onResponse(response: AffilsList) {}
}
