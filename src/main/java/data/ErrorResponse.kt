package data

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * A failed fetch leaves AppState.affils as it was.
 */
object ErrorResponse : Response.ErrorListener {
    /**
     * No logging and no retry happen here.
     */
    override fun onErrorResponse(error: VolleyError) {}
}
