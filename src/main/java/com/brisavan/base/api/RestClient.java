/*
 * Sends JSON-object, JSON-array and multipart image requests to the app's API through the shared
 * Volley queue, and reports results to a DataObserver: onSuccess with the body as text, or
 * onFailure with a message and a code. Each builder resolves the URL through getAbsoluteUrl and
 * withApiOrigin, adds headers from the login flag, the stored token or a guest id, and queues the
 * request only while online. When offline it shows a retry dialog that re-queues the same request.
 * Error listeners turn Volley error types into localized messages and prefer the server's
 * "error.message" when a body exists. Certain status codes lead to logout or to the app-version
 * dialog, and the session and guest state all of these read live in PrefHelper.
 */
package com.brisavan.base.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.brisavan.base.R;
import com.brisavan.base.application.MyApplication;
import com.brisavan.base.base.BaseActivity;
import com.brisavan.base.bean.AuthModel;
import com.brisavan.base.component.CustomDialog;
import com.brisavan.base.component.DateFormatConversion;
import com.brisavan.base.component.Debug;
import com.brisavan.base.component.PrefHelper;
import com.brisavan.base.component.VolleyMultipartRequest;
import com.brisavan.base.configurations.Config;
import com.brisavan.base.dashboard.main.MainDashboardActivity;
import com.brisavan.base.login.signin.SignInActivity;
import com.brisavan.base.utils.StringUtils;
import com.brisavan.base.utils.Utils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category Rest Client Calling
 **/

public class RestClient {
    /**
     * The single instance is created eagerly when the class loads. The class keeps no instance
     * fields, so callers on different screens share only the static apiOrigin and the app-wide
     * preferences.
     */
    private static RestClient ourInstance = new RestClient();

    public static RestClient getInstance() {
        return ourInstance;
    }

    /**
     * The constructor is private, so getInstance is the only way to reach the request methods.
     */
    private RestClient() {
    }

    /**
     * When set (the start and the tests point it at the API stand-in, e.g. "http://127.0.0.1:8080"),
     * replaces the scheme, host and port of every request URL, image and downloaded file. Unset,
     * URLs go out as written.
     */
    public static String apiOrigin = null;

    public static String withApiOrigin(String url) {
        return apiOrigin == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", apiOrigin);
    }

    /**
     * To return full URL
     *
     * @param URL relative path or full URL
     * @return full URL with '%' and spaces escaped
     */
    private static String getAbsoluteUrl(String URL) {
        if (!URL.startsWith("http")) {
            // A "%" that does not start an escape ("%" and two hex digits, as in the encoded search
            // text of ApiList) becomes "%25", so an escape is not escaped twice; a space becomes
            // "%20". For example, "a b%c" becomes "a%20b%25c" and "a%26b" stays. Any value
            // starting with "http" (including "https") is kept as a full URL; anything else gets
            // the fixed base prefix.
            String url = "https://api.example/api/" + URL.replaceAll("%(?![0-9A-Fa-f]{2})", "%25").replaceAll(" ", "%20");
            // The log runs before withApiOrigin, so it shows the fixed base even when an override
            // is set.
            Log.d("getAbsoluteUrl", url);
            return withApiOrigin(url);
        } else {
            // Full URLs get the same escaping as relative paths. Escapes that are already valid
            // survive, because the lookahead skips a "%" followed by two hex digits. A literal "%"
            // that happens to be followed by two hex digits, such as "%ab", is therefore sent as
            // an escape rather than as text.
            Log.d("getAbsoluteUrl1", URL.replaceAll("%(?![0-9A-Fa-f]{2})", "%25").replaceAll(" ", "%20"));
            return withApiOrigin(URL.replaceAll("%(?![0-9A-Fa-f]{2})", "%25").replaceAll(" ", "%20"));
        }
    }

    /**
     * For making API calling using Get/Post/Put/Patch Method
     *
     * @param mContext    Context to show dialog and to check InternetConnect.
     * @param method      Get/Post/Put/Patch Constant
     * @param url         URL for webservice to calling.
     * @param requestBody Request Body of JSONObject.
     * @param isHeader    If passed true then auth/open store headers are added
     * @param observer    call back to get success,failure response
     */
    public void postJSONObjectRequest(final Context mContext, final int method, final String url, final JSONObject requestBody, final boolean isHeader, final DataObserver observer) {
        // The try covers only building and queueing the request. Any exception thrown here is
        // reported as onFailure with the exception's message and code 1. The listeners run later,
        // outside this try.
        try {

            String PostURL = getAbsoluteUrl(url);
            Debug.trace("RestClient_PostUrl", PostURL);
            // requestBody must not be null, even for a GET: a null body fails at toString and ends
            // up in the outer catch with code 1.
            Debug.trace("RestClient_RequestBody", requestBody.toString());

            // JsonObjectRequest sends requestBody.toString() as the body. The listener receives
            // the parsed object and prints it again, so the observer gets JSON text whose spacing
            // and key order can differ from the server's bytes.
            final JsonObjectRequest mPostRequest = new JsonObjectRequest(method, PostURL, requestBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Debug.trace("RestClient_Response", response.toString());
                    // A parsed JSONObject always prints as at least "{}", so the empty check in
                    // verifyResponse cannot fail on this path.
                    verifyResponse(response.toString(), observer);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A fallback message is picked from the error's type. The order matters: in
                    // Volley, NoConnectionError is a subclass of NetworkError. It must be tested
                    // first to get its own text and the retry dialog; testing NetworkError first
                    // would catch it instead.
                    String errorMessage = null;
                    if (error instanceof NoConnectionError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_server_not_available);
                        // Try Again only dismisses the dialog, and only once the device is online
                        // again. It does not resend the request, and the observer is still told of
                        // the failure further down.
                        CustomDialog.getInstance().showMessageDialog(mContext, errorMessage, new CustomDialog.OnShowMessageListener() {
                            @Override
                            public void onTryAgainClick() {
                                if (WebserviceConstant.isOnline()) {
                                    CustomDialog.getInstance().dismissMessageDialog();
                                }
                            }
                        });
                    } else if (error instanceof NetworkError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                    } else if (error instanceof ServerError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                    } else if (error instanceof AuthFailureError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_authorization_failed);
                        // logoutUser clears preferences and shows the session dialog
                        // synchronously, before the observer hears of the failure below. The
                        // caller's failure handling therefore runs with the login state already
                        // wiped.
                        logoutUser(mContext);
                    } else if (error instanceof ParseError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_parsing_error);
                    } else if (error instanceof TimeoutError) {
                        // Here a timeout reuses the no-internet text; the array and multipart
                        // variants use the slow-connection text instead.
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_str_no_internet_connection_available);
                    } else {
                        // For a plain VolleyError built from the server's message in
                        // parseNetworkResponse below, this is that server message.
                        errorMessage = error.getLocalizedMessage();
                    }

                    Debug.trace("RestClient_Response", "Error : " + errorMessage);
                    try {
                        // A response body, when present, replaces the message picked from the
                        // error type above with the server's "error.message". optString gives ""
                        // when "message" is absent. A body without an "error" object, or one
                        // that is not JSON, throws JSONException and lands in the catch below,
                        // which reports the message picked from the error type.
                        if (error.networkResponse != null) {
                            // The charset comes from the response's Content-Type header, and
                            // Volley's default is used when the header has none.
                            String jsonString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                            JSONObject object = new JSONObject(jsonString);
                            errorMessage = object.getJSONObject("error").optString("message");
                            // Example: a 409 with body {"error":{"message":"Out of stock"}}
                            // reaches the last else and calls onFailure("Out of stock", 409). A
                            // 500 drops the server's text in favour of the generic network
                            // message.
                            if (error.networkResponse.statusCode == 499) { //Under Maintenance
                                goToUnderMaintenance(mContext);
                            } else if (error.networkResponse.statusCode == 500) {
                                errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 515 || error.networkResponse.statusCode == 525) {
                                if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 525) {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_application_is_outdated_version);
                                } else {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_new_version_available);
                                }
                                openApiversionDialog(error.networkResponse.statusCode, errorMessage, "");
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else {
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            }
                        } else {
                            // With no response at all, as after a timeout or a lost connection,
                            // the type-based message is reported with code 100.
                            observer.onFailure(errorMessage, 100);
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    }


                }
            }) {
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    // Only 200, 304 and 204 are treated as success. Any other status that reaches
                    // this method is read as an error body in the else branch.
                    if (response.statusCode == 200 || response.statusCode == 304 || response.statusCode == 204) {
                        try {
                            // A 204, or any empty body, becomes an empty JSONObject rather than a
                            // parse error, so the observer receives "{}".
                            if (response.data != null && response.data.length > 0) {
                                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                // The cache entry built from the response headers lets Volley's
                                // cache reuse this response as those headers allow.
                                return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
                            } else {
                                return Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return Response.error(new ParseError(e));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return Response.error(new ParseError(e));
                        }
                    } else {
                        // The server's "error.message" becomes a plain VolleyError with no
                        // networkResponse. The listener's final else then uses its message and
                        // reports code 100. Example: a 201 with {"error":{"message":"Bad"}} gives
                        // onFailure("Bad", 100). A body with no "error" object becomes a
                        // ParseError instead.
                        String jsonString;
                        try {
                            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            JSONObject object = new JSONObject(jsonString);
                            String errorMessage = object.getJSONObject("error").optString("message");
                            return Response.error(new VolleyError(errorMessage));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return Response.error(new ParseError(e));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return Response.error(new ParseError(e));
                        }
                    }

                }

                // Volley calls this when it performs the request, not when the request is built.
                // Token and preference reads therefore reflect the state at send time, and a
                // request re-queued from the offline dialog picks up a login that happened in the
                // meantime.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Headers are only added when isHeader is true. A logged-in user, or a
                    // logged-out user with open store disabled, sends "Authorization" with the
                    // stored token, or an empty value if there is none. Only a logged-out user
                    // with open store enabled is sent as a guest.
                    if (isHeader) {
                        if (PrefHelper.getInstance().getBoolean("islogin", false)) {
                            if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                            } else {
                                params.put("Authorization", "");
                            }
                        } else {
                            if (!Config.getInstance().isOpenStoreEnabled()) {
                                if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                    params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                                } else {
                                    params.put("Authorization", "");
                                }
                            } else if (Config.getInstance().isOpenStoreEnabled()) {
                                // The guest id is created on first use and stored, so later
                                // requests and both logout paths reuse the same id until it is
                                // cleared or blanked.
                                if (PrefHelper.getInstance().getString("guest_uuid", "").isEmpty()) {
                                    PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                                }
                                params.put("openstoreid", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                // This fixed value is sent with every guest request. The same
                                // constant is repeated in all four header builders of this class,
                                // so a change must be made in each of them.
                                params.put("masterdetailId", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                                Debug.trace("WS_OPEN_STORE_ID", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                Debug.trace("WS_MASTER_DETAILS_ID", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                            }
                        }
                    }
                    // Content-Type and version are added even when isHeader is false, so a request
                    // without auth still declares a JSON body and API version "1.0.0".
                    params.put("Content-Type", "application/json");
                    params.put("version", "1.0.0");
                    return params;
                }
            };

            if (WebserviceConstant.isOnline()) {
                MyApplication.getInstance().addToRequestQueue(mPostRequest);

            } else {
                // The dialog's retry keeps a reference to this same request and queues it once the
                // device is online. As a result, onSuccess can arrive later even though onFailure
                // was already delivered below.
                CustomDialog.getInstance().showNoInternetDialog(mContext, new CustomDialog.OnNoInternetClickListener() {
                    @Override
                    public void onTryAgainClick() {
                        if (WebserviceConstant.isOnline()) {
                            CustomDialog.getInstance().dismissNoInternetDialog();
                            MyApplication.getInstance().addToRequestQueue(mPostRequest);
                        }
                    }
                });
                // Being offline is reported right away with code 200, the same code verifyResponse
                // uses for an empty body, so observers must tell the two apart by message.
                observer.onFailure(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_str_no_internet_connection_available), 200);
            }
        } catch (Exception e) {
            // getMessage can be null for some exceptions, so observers may receive a null message
            // with code 1.
            observer.onFailure(e.getMessage(), 1);
        }

    }

    /**
     * To call JsonArray API
     *
     * @param mContext     Context to show dialog and to check InternetConnect.
     * @param method       Get/Post/Put/Patch Constant
     * @param url          URL for webservice to calling.
     * @param requestArray Request Body of JSONArray.
     * @param isHeader     If passed true then auth/open store headers are added
     * @param observer     call back to get success,failure response
     */
    public void getJsonArrayRequest(final Context mContext, final int method, final String url, final JSONArray requestArray, final boolean isHeader, final DataObserver observer) {
        // Follows postJSONObjectRequest step for step, but with a JSONArray body and response.
        // Only the differences are noted below.
        try {
            String PostURL = getAbsoluteUrl(url);
            Debug.trace("RestClient_PostUrl", PostURL);
            // A null requestArray fails at toString and is reported with code 1.
            Debug.trace("RestClient_RequestBody", requestArray.toString());

            final JsonArrayRequest mPostRequest = new JsonArrayRequest(method, PostURL,
                    requestArray, new Response.Listener<JSONArray>() {

                @Override
                public void onResponse(JSONArray response) {
                    Debug.trace("RestClient_Response", response.toString());
                    // An empty or 204 response arrives here as "[]", which verifyResponse still
                    // counts as a success.
                    verifyResponse(response.toString(), observer);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = null;
                    // NoConnectionError must stay ahead of the NetworkError test, because it is a
                    // subclass of NetworkError in Volley.
                    if (error instanceof NoConnectionError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_server_not_available);
                        CustomDialog.getInstance().showMessageDialog(mContext, errorMessage, new CustomDialog.OnShowMessageListener() {
                            @Override
                            public void onTryAgainClick() {
                                if (WebserviceConstant.isOnline()) {
                                    CustomDialog.getInstance().dismissMessageDialog();
                                }
                            }
                        });
                    } else if (error instanceof NetworkError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                    } else if (error instanceof ServerError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                    } else if (error instanceof AuthFailureError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_authorization_failed);
                        logoutUser(mContext);
                    } else if (error instanceof ParseError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_parsing_error);
                    } else if (error instanceof TimeoutError) {
                        // A timeout gets the slow-connection text here, unlike in the JSON-object
                        // variant.
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_internet_connection_slow);
                    } else {
                        errorMessage = error.getLocalizedMessage();
                    }

                    // This branch has no error trace, but otherwise dispatches the same way: 499
                    // calls goToUnderMaintenance, 500 uses the generic text, 505/525 and 515 open
                    // the version dialog, and any other status passes on the server's message.
                    try {


                        if (error.networkResponse != null) {
                            String jsonString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                            JSONObject object = new JSONObject(jsonString);
                            errorMessage = object.getJSONObject("error").optString("message");
                            if (error.networkResponse.statusCode == 499) { //Under Maintenance
                                goToUnderMaintenance(mContext);
                            } else if (error.networkResponse.statusCode == 500) {
                                errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 515 || error.networkResponse.statusCode == 525) {
                                if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 525) {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_application_is_outdated_version);
                                } else {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_new_version_available);
                                }
                                openApiversionDialog(error.networkResponse.statusCode, errorMessage, "");
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else {
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            }
                        } else {
                            observer.onFailure(errorMessage, 100);
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    }


                }
            }) {
                @Override
                protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                    // Success bodies are parsed as arrays, but error bodies in the else branch are
                    // parsed as a JSONObject with an "error" member. An array body with a
                    // non-success status therefore becomes a ParseError.
                    if (response.statusCode == 200 || response.statusCode == 304 || response.statusCode == 204) {
                        try {
                            if (response.data != null && response.data.length > 0) {
                                String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                                return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
                            } else {
                                // An empty body becomes an empty JSONArray, so the observer
                                // receives "[]".
                                return Response.success(new JSONArray(), HttpHeaderParser.parseCacheHeaders(response));
                            }
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                            return Response.error(new ParseError(e1));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            return Response.error(new ParseError(e2));
                        }
                    } else {
                        String jsonString;
                        try {
                            jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                            JSONObject object = new JSONObject(jsonString);
                            String errorMessage = object.getJSONObject("error").optString("message");
                            return Response.error(new VolleyError(errorMessage));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            return Response.error(new ParseError(e));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return Response.error(new ParseError(e));
                        }
                    }


                }

                // Same header rules as the JSON-object builder; keep the two in step.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    if (isHeader) {
                        if (PrefHelper.getInstance().getBoolean("islogin", false)) {
                            if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                            } else {
                                params.put("Authorization", "");
                            }
                        } else {
                            if (!Config.getInstance().isOpenStoreEnabled()) {
                                if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                    params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                                } else {
                                    params.put("Authorization", "");
                                }
                            } else if (Config.getInstance().isOpenStoreEnabled()) {
                                if (PrefHelper.getInstance().getString("guest_uuid", "").isEmpty()) {
                                    PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                                }
                                params.put("openstoreid", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                params.put("masterdetailId", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                                Debug.trace("WS_OPEN_STORE_ID", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                Debug.trace("WS_MASTER_DETAILS_ID", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                            }

                        }
                    }
                    params.put("Content-Type", "application/json");
                    params.put("version", "1.0.0");
                    return params;
                }
            };
            // Same online check and offline retry as postJSONObjectRequest, including the early
            // onFailure with code 200.
            if (WebserviceConstant.isOnline()) {
                MyApplication.getInstance().addToRequestQueue(mPostRequest);

            } else {
                CustomDialog.getInstance().showNoInternetDialog(mContext, new CustomDialog.OnNoInternetClickListener() {
                    @Override
                    public void onTryAgainClick() {
                        if (WebserviceConstant.isOnline()) {
                            CustomDialog.getInstance().dismissNoInternetDialog();
                            MyApplication.getInstance().addToRequestQueue(mPostRequest);
                        }
                    }
                });
                observer.onFailure(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_str_no_internet_connection_available), 200);
            }
        } catch (Exception e) {
            // Unlike the JSON-object variant, the stack trace is printed before the failure is
            // reported.
            e.printStackTrace();
            observer.onFailure(e.getMessage(), 1);
        }


    }

    /**
     * Volley Multi Part Request
     */
    public void getVolleyMultiPartRequest(final Context mContext, final int method, final boolean isHeader, final String url, final String imagePath, final DataObserver observer) {
        // Uploads a single image read from imagePath as one part of a multipart body. Errors and
        // offline handling follow the JSON builders.
        try {
            String postURL = getAbsoluteUrl(url);
            // The listener receives the raw NetworkResponse, so nothing parses the success body as
            // JSON; the text is passed on as it is.
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(method, postURL, new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    // new String without a charset uses the platform default rather than the
                    // charset in the response headers.
                    String jsonString = new String(response.data);
                    Debug.trace("uploadimg", jsonString);
                    verifyResponse(jsonString, observer);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = null;
                    // There is no separate NoConnectionError test here. Because NoConnectionError
                    // extends NetworkError in Volley, both show the network message and the retry
                    // dialog.
                    if (error instanceof NetworkError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                        CustomDialog.getInstance().showMessageDialog(mContext, errorMessage, new CustomDialog.OnShowMessageListener() {
                            @Override
                            public void onTryAgainClick() {
                                if (WebserviceConstant.isOnline()) {
                                    CustomDialog.getInstance().dismissMessageDialog();
                                }
                            }
                        });
                    } else if (error instanceof ServerError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                    } else if (error instanceof AuthFailureError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_authorization_failed);
                        logoutUser(mContext);
                    } else if (error instanceof ParseError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_parsing_error);
                    } else if (error instanceof TimeoutError) {
                        // A timeout gets the slow-connection text, as in the array variant.
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_internet_connection_slow);
                    } else {
                        errorMessage = error.getLocalizedMessage();
                    }

                    // Same body parsing and status dispatch as the JSON builders; a body without
                    // an "error" object falls back to the type-based message.
                    try {

                        if (error.networkResponse != null) {
                            String jsonString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                            JSONObject object = new JSONObject(jsonString);
                            errorMessage = object.getJSONObject("error").optString("message");
                            if (error.networkResponse.statusCode == 499) { //Under Maintenance
                                goToUnderMaintenance(mContext);
                            } else if (error.networkResponse.statusCode == 500) {
                                errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 515 || error.networkResponse.statusCode == 525) {
                                if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 525) {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_application_is_outdated_version);
                                } else {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_new_version_available);
                                }
                                openApiversionDialog(error.networkResponse.statusCode, errorMessage, "");
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else {
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            }
                        } else {
                            observer.onFailure(errorMessage, 100);
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    }

                }
            }) {
                // Same auth and guest rules as the JSON builders, but without Content-Type
                // "application/json", which would not describe a multipart body.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    if (isHeader) {
                        if (PrefHelper.getInstance().getBoolean("islogin", false)) {
                            if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                            } else {
                                params.put("Authorization", "");
                            }
                        } else {
                            if (!Config.getInstance().isOpenStoreEnabled()) {
                                if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                    params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                                } else {
                                    params.put("Authorization", "");
                                }
                            } else if (Config.getInstance().isOpenStoreEnabled()) {
                                if (PrefHelper.getInstance().getString("guest_uuid", "").isEmpty()) {
                                    PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                                }
                                params.put("openstoreid", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                params.put("masterdetailId", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                                Debug.trace("WS_OPEN_STORE_ID", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                Debug.trace("WS_MASTER_DETAILS_ID", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                            }

                        }
                    }
                    params.put("version", "1.0.0");
                    return params;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    DataPart part = new VolleyMultipartRequest.DataPart("productimg.jpg", Utils.getFileDataFromDrawable(mContext, bitmap));
                    part.setType("image/jpeg");
                    params.put("productpic", part);
                    return params;
                }
            };
            // Same online check and retry as the other builders; the retry re-queues this
            // multipart request, so the image is read again when it is sent.
            if (WebserviceConstant.isOnline()) {
                MyApplication.getInstance().addToRequestQueue(multipartRequest);

            } else {
                CustomDialog.getInstance().showNoInternetDialog(mContext, new CustomDialog.OnNoInternetClickListener() {
                    @Override
                    public void onTryAgainClick() {
                        if (WebserviceConstant.isOnline()) {
                            CustomDialog.getInstance().dismissNoInternetDialog();
                            MyApplication.getInstance().addToRequestQueue(multipartRequest);
                        }
                    }
                });
                observer.onFailure(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_str_no_internet_connection_available), 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
            observer.onFailure(e.getMessage(), 1);
        }
    }


    /**
     * Overload that uploads several images, all under one field. It is chosen when a List is
     * passed instead of a single path.
     */
    public void getVolleyMultiPartRequest(final Context mContext, final int method, final boolean isHeader, final String url, final List<String> imagePathList, final DataObserver observer) {
        try {
            String postURL = getAbsoluteUrl(url);
            VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(method, postURL, new Response.Listener<NetworkResponse>() {
                @Override
                public void onResponse(NetworkResponse response) {
                    // Same raw-text handling as the single-image upload.
                    String jsonString = new String(response.data);
                    Debug.trace("uploadimg", jsonString);
                    verifyResponse(jsonString, observer);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = null;
                    // As in the single-image upload, this test also catches NoConnectionError.
                    if (error instanceof NetworkError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                        CustomDialog.getInstance().showMessageDialog(mContext, errorMessage, new CustomDialog.OnShowMessageListener() {
                            @Override
                            public void onTryAgainClick() {
                                if (WebserviceConstant.isOnline()) {
                                    CustomDialog.getInstance().dismissMessageDialog();
                                }
                            }
                        });
                    } else if (error instanceof ServerError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                    } else if (error instanceof AuthFailureError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_authorization_failed);
                        logoutUser(mContext);
                    } else if (error instanceof ParseError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_parsing_error);
                    } else if (error instanceof TimeoutError) {
                        errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_internet_connection_slow);
                    } else {
                        errorMessage = error.getLocalizedMessage();
                    }

                    try {

                        // Same status dispatch as the other builders.
                        if (error.networkResponse != null) {
                            String jsonString = new String(error.networkResponse.data, HttpHeaderParser.parseCharset(error.networkResponse.headers));
                            JSONObject object = new JSONObject(jsonString);
                            errorMessage = object.getJSONObject("error").optString("message");
                            if (error.networkResponse.statusCode == 499) { //Under Maintenance
                                goToUnderMaintenance(mContext);
                            } else if (error.networkResponse.statusCode == 500) {
                                errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network);
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 515 || error.networkResponse.statusCode == 525) {
                                if (error.networkResponse.statusCode == 505 || error.networkResponse.statusCode == 525) {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_application_is_outdated_version);
                                } else {
                                    errorMessage = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_new_version_available);
                                }
                                openApiversionDialog(error.networkResponse.statusCode, errorMessage, "");
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            } else {
                                observer.onFailure(errorMessage, error.networkResponse.statusCode);
                            }
                        } else {
                            observer.onFailure(errorMessage, 100);
                        }
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        observer.onFailure(errorMessage, error.networkResponse.statusCode);
                    }

                }
            }) {
                // Same headers as the single-image upload.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<String, String>();
                    if (isHeader) {
                        if (PrefHelper.getInstance().getBoolean("islogin", false)) {
                            if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                            } else {
                                params.put("Authorization", "");
                            }
                        } else {
                            if (!Config.getInstance().isOpenStoreEnabled()) {
                                if (AuthModel.getInstance() != null && AuthModel.getInstance().getUserApiToken() != null) {
                                    params.put("Authorization", AuthModel.getInstance().getUserApiToken());

                                } else {
                                    params.put("Authorization", "");
                                }
                            } else if (Config.getInstance().isOpenStoreEnabled()) {
                                if (PrefHelper.getInstance().getString("guest_uuid", "").isEmpty()) {
                                    PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                                }
                                params.put("openstoreid", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                params.put("masterdetailId", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                                Debug.trace("WS_OPEN_STORE_ID", "" + PrefHelper.getInstance().getString("guest_uuid", ""));
                                Debug.trace("WS_MASTER_DETAILS_ID", "7a7057bb-f06c-4f55-80f8-6b27e842627c");
                            }
                        }
                    }
                    params.put("version", "1.0.0");
                    return params;
                }

                @Override
                protected Map<String, List<DataPart>> getByteDataList() {
                    Map<String, List<DataPart>> params = new HashMap<>();
                    List<DataPart> mDataPartList = new ArrayList<>();
                    for (String imagePath : imagePathList) {
                        Bitmap bitmap;
                        try {
                            File file = new File(imagePath);
                            bitmap = new Compressor(mContext).compressToBitmap(file);
                        } catch (Exception e) {
                            bitmap = BitmapFactory.decodeFile(imagePath);
                        }
                        // The name is the current timestamp followed by "_productimg.jpg", so each
                        // upload gets a time-based file name rather than a fixed one.
                        String imageName = String.valueOf(DateFormatConversion.getTimestamp()) + "_productimg.jpg";
                        DataPart part = new VolleyMultipartRequest.DataPart(imageName, Utils.getFileDataFromDrawable(mContext, bitmap));
                        part.setType("image/jpeg");
                        mDataPartList.add(part);
                        Log.d("imagePathList_name", imageName);
                    }
                    params.put("requestproduct", mDataPartList);
                    return params;
                }
            };
            // Same online check and retry as the other builders; on retry, the images are read and
            // compressed again.
            if (WebserviceConstant.isOnline()) {
                MyApplication.getInstance().addToRequestQueue(multipartRequest);

            } else {
                CustomDialog.getInstance().showNoInternetDialog(mContext, new CustomDialog.OnNoInternetClickListener() {
                    @Override
                    public void onTryAgainClick() {
                        if (WebserviceConstant.isOnline()) {
                            CustomDialog.getInstance().dismissNoInternetDialog();
                            MyApplication.getInstance().addToRequestQueue(multipartRequest);
                        }
                    }
                });
                observer.onFailure(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_str_no_internet_connection_available), 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
            observer.onFailure(e.getMessage(), 1);
        }
    }

    /**
     * To verify the string response is empty or not
     *
     * @param response response body
     * @param observer call back to get success,failure response
     */
    private void verifyResponse(String response, DataObserver observer) {
        // Only the multipart builders can reach the failure branch, through an empty body, because
        // the JSON builders always pass at least "{}" or "[]".
        if (response != null && !response.isEmpty()) {
            observer.onSuccess(response);
        } else {
            observer.onFailure(StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_ws_network), 200);
        }
    }

    /**
     * To logout user when user auth failure occur
     *
     * @param mContext context used to show the dialog and start the next screen
     */
    private void logoutUser(final Context mContext) {
        // Preferences are cleared before the dialog appears, so the session is gone even if OK is
        // never tapped. The OK handler casts mContext to BaseActivity, so callers must pass a
        // BaseActivity; any other context throws ClassCastException on the tap.
        PrefHelper.getInstance().clearAllPrefs();
        CustomDialog.showAlertDialog(mContext, StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_session_expired_login_again), StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_ok), false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With open store enabled, the user continues as a guest on the dashboard, and a
                // guest id is created if the stored one is now empty. Otherwise guest state is
                // reset and sign-in opens. Both intents clear the task, so Back cannot return to
                // screens from the old session.
                if (Config.getInstance().isOpenStoreEnabled()) {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", true);
                    if (PrefHelper.getInstance().getString("guest_uuid", "").isEmpty()) {
                        PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                    }
                    Intent intent = new Intent(mContext, MainDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ((BaseActivity) mContext).exitActivityWithAnimation(intent);
                } else {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                    PrefHelper.getInstance().setString("guest_uuid", "");
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ((BaseActivity) mContext).exitActivityWithAnimation(intent);
                }
            }
        });
    }

    /**
     * Static counterpart of logoutUser that shows the "logged out on another device" text and can
     * be called without the instance. It carries the same BaseActivity requirement for mContext.
     */
    public static void logoutUserForce(final Context mContext) {
        PrefHelper.getInstance().clearAllPrefs();
        CustomDialog.showAlertDialog(mContext, StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_logout_another_device), StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.str_ok), false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (Config.getInstance().isOpenStoreEnabled()) {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", true);
                    if (PrefHelper.getInstance().getString("guest_uuid", "").isEmpty()) {
                        PrefHelper.getInstance().setString("guest_uuid", Utils.getRandomUUID());
                    }
                    Intent intent = new Intent(mContext, MainDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ((BaseActivity) mContext).exitActivityWithAnimation(intent);
                } else {
                    PrefHelper.getInstance().setBoolean("is_guest_mode", false);
                    // Storing an empty guest id means the next guest header build creates a fresh
                    // one.
                    PrefHelper.getInstance().setString("guest_uuid", "");
                    Intent intent = new Intent(mContext, SignInActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ((BaseActivity) mContext).exitActivityWithAnimation(intent);
                }
            }
        });
    }

    private void goToUnderMaintenance(final Context mContext) {
    }

    /**
     * Only 505 and 525 set checkApiVersion. A 515 shows the dialog unless an earlier Skip or Update
     * stored false there. Both buttons reset the flag and store app_version as maxAppVersion; the
     * callers in this class pass "".
     */
    public void openApiversionDialog(final int statusCode, final String message, final String app_version) {

        // The dialog text depends only on statusCode: 505 or 525 gives the outdated-app text, and
        // any other code, 515 included, gives the new-version text.
        String messagegettext = "";

        if (statusCode == 505 || statusCode == 525) {
            // Setting the flag to true means a 505 or 525 always shows the dialog, even after an
            // earlier Skip or Update.
            PrefHelper.getInstance().setBoolean("checkApiVersion", true);
            messagegettext = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_application_is_outdated_version);
        } else {
            messagegettext = StringUtils.getAppKeyValue(MyApplication.getInstance(), R.string.alert_new_version_available);
        }



        // The default is true, so a 515 shows the dialog when the flag has never been stored.
        if (PrefHelper.getInstance().getBoolean("checkApiVersion", true)) {
            // The dialog is shown on the activity returned by MyApplication.getActivity(), not on
            // the context the request was made with.
            CustomDialog.getInstance().showApiVersionDialog(MyApplication.getActivity(), statusCode, messagegettext, new CustomDialog.OnCheckApiVersionClickListener() {
                @Override
                public void onUpdateClick() {
                    // Update does nothing while offline. When online it stores the flag and
                    // version first, so a later 515 will not show the dialog again.
                    if (WebserviceConstant.isOnline()) {
                        PrefHelper.getInstance().setBoolean("checkApiVersion", false);
                        PrefHelper.getInstance().setString("maxAppVersion", app_version);
                        String appPackageName = MyApplication.getActivity().getPackageName();
                        try {
                            // Tries the store app's URI first. If no app can handle it,
                            // ActivityNotFoundException falls back to the web store page for the
                            // same package id.
                            MyApplication.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            MyApplication.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }

                    }
                }

                @Override
                public void onSkipClick() {
                    // Skip sets the flag to false, so later 515 responses stop showing the dialog
                    // until a 505 or 525 sets it back to true.
                    PrefHelper.getInstance().setBoolean("checkApiVersion", false);
                    PrefHelper.getInstance().setString("maxAppVersion", app_version);
                    CustomDialog.getInstance().dismissApiVersionDialog();
                }
            });
        }
    }
}
