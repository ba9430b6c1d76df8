package app.state

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dev.rensafen.resaix.data.AffilsList
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class AffilsRequest(url: String, private val listener: Response.Listener<AffilsList>, errorListener: Response.ErrorListener) :
    Request<AffilsList>(Method.GET, url, errorListener){

    /**
     * An empty list is never stored, so AppState.affils keeps its previous value; the listener
     * hears of every answer.
     */
    override fun deliverResponse(response: AffilsList) {
        if(response.isNotEmpty()) AppState.affils = response
        listener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<AffilsList> {
        // Only encoding and malformed-JSON failures become error responses; any other exception is
        // not caught here.
        return try {
            // A null body is treated as zero bytes, and an empty one as an empty list.
            val json = response.data ?: byteArrayOf()
            val charset = HttpHeaderParser.parseCharset(response.headers)
            val result = String(json, Charset.forName(charset))
            val gson = Gson()
            val list = gson.fromJson(result, AffilsList::class.java) ?: AffilsList()
            val cache = HttpHeaderParser.parseCacheHeaders(response)
            Response.success(list, cache)
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        }
        catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        }
    }
}
