package com.brisavan.base.orders.order_summary;

import android.content.Context;

import com.android.volley.Request;
import com.brisavan.base.R;
import com.brisavan.base.api.ApiList;
import com.brisavan.base.api.DataObserver;
import com.brisavan.base.api.RestClient;
import com.brisavan.base.api.WebserviceConstant;
import com.brisavan.base.utils.StringUtils;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Each call sends one request through RestClient and reports back through the
 * OrderSummaryFinishListener from that request's callbacks.
 */
public class OrderSummaryInteractorImpl implements OrderSummaryInteractor {

    /**
     * Asks the server to place a copy of the order. The reply is the new order, whose "id" is
     * handed on; the summary stores the payment against that id.
     */
    @Override
    public void getRepeatOrderStatus(final Context context, boolean showProgress, UUID orderId, final OrderSummaryFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.setRepeatOrder();
        JSONObject data = WebserviceConstant.setRepeatOrder(orderId);

        // repeatOrder creates a new order from the one in the body.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.POST, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object result) {
                listener.onHideProgress();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // A response without "id" counts as a failure even though the request
                    // succeeded.
                    if (object.has("id")) {
                        listener.onSuccessOfRepeatOrderStatus(object.getString("id"));
                    } else {
                        listener.onFailure(StringUtils.getAppKeyValue(context, R.string.msg_something_went_wrong), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure(StringUtils.getAppKeyValue(context, R.string.msg_something_went_wrong), 0);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailure(message, code);
            }
        });
    }

    /**
     * The body names the order by its "id", so the update goes to the orders collection itself.
     */
    @Override
    public void editOrderNotes(Context context, UUID orderId, String notes, boolean showProgress, final OrderSummaryFinishListener listener) {
        if (showProgress) {
            listener.onShowProgress();
        }
        String url = ApiList.editOrderNotes();
        JSONObject data = WebserviceConstant.editOrderNotes(orderId, notes);

        // Only the notes and dates of the existing order change.
        RestClient.getInstance().postJSONObjectRequest(context, Request.Method.PATCH, url, data, true, new DataObserver() {
            @Override
            public void onSuccess(Object response) {
                listener.onHideProgress();
                listener.onSuccessOfEditNotes(response.toString());
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onHideProgress();
                listener.onFailureOfEditNotes(message, code);
            }
        });
    }
}
