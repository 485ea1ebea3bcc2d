package com.brisavan.base.bean;

import com.brisavan.base.component.PrefHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

/**
 * The signed-in user, as the users API returns it. The current user is stored as JSON in the
 * preferences, so it survives a restart and is gone after PrefHelper.clearAllPrefs().
 */
public class UserModel {

    private static final String KEY_USER_MODEL = "user_model";

    // The last stored JSON and the model read from it, so getInstance parses only after a change.
    private static String cachedJson;
    private static UserModel cachedModel;

    /**
     * The users API names it "id"; the login answer "userId".
     */
    @SerializedName(value = "id", alternate = {"userId"})
    private UUID userId;

    @SerializedName("apitoken")
    private String userApiToken;

    @SerializedName("username")
    private String userName;

    @SerializedName("cellnumber")
    private String userCellNumber;

    @SerializedName("companyname")
    private String userCompanyName;

    @SerializedName("roleId")
    private int userRoleId;

    @SerializedName("cityId")
    private UUID userCityId;

    @SerializedName("profilepic")
    private String profilepic;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("email")
    private String email;

    @SerializedName("countryname")
    private String countryname;

    /**
     * The addresses are sent to the server as objects and may come back as objects or as JSON
     * text; either way the getters give the JSON text.
     */
    @SerializedName("shippingaddress")
    private JsonElement shippingaddress;

    @SerializedName("billingaddress")
    private JsonElement billingaddress;

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static synchronized UserModel getInstance() {
        String json = PrefHelper.getInstance().getString(KEY_USER_MODEL, "");
        if (!json.equals(cachedJson)) {
            cachedJson = json;
            cachedModel = json.isEmpty() ? null : new Gson().fromJson(json, UserModel.class);
        }
        return cachedModel;
    }

    /**
     * Stores userModel as the signed-in user; null signs the user out.
     */
    public static synchronized void setUserModel(UserModel userModel) {
        PrefHelper.getInstance().setString(KEY_USER_MODEL, userModel == null ? "" : new Gson().toJson(userModel));
    }

    public UUID getUserId() {
        return userId;
    }

    public void setUserId(UUID userId) {
        this.userId = userId;
    }

    public String getUserApiToken() {
        return userApiToken;
    }

    public void setUserApiToken(String userApiToken) {
        this.userApiToken = userApiToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserCellNumber() {
        return userCellNumber;
    }

    public String getUserCompanyName() {
        return userCompanyName;
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public UUID getUserCityId() {
        return userCityId;
    }

    public String getProfilepic() {
        return profilepic;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getShippingaddress() {
        return toJsonText(shippingaddress);
    }

    public void setShippingaddress(String shippingaddress) {
        this.shippingaddress = shippingaddress == null ? null : new JsonPrimitive(shippingaddress);
    }

    public String getBillingaddress() {
        return toJsonText(billingaddress);
    }

    public void setBillingaddress(String billingaddress) {
        this.billingaddress = billingaddress == null ? null : new JsonPrimitive(billingaddress);
    }

    /**
     * An object or array as its JSON text, a string as is, null for a missing or null value.
     */
    private static String toJsonText(JsonElement element) {
        if (element == null || element instanceof JsonNull) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }
}
