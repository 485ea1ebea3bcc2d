/*
 * Looks up UI text by the entry name of a resource id, first in one of four in-memory message maps
 * held on MyApplication and then in the app's string resources. setDataInHasMap fills those maps
 * lazily from one JSON string saved in preferences under key_saved_message_list, whose top-level
 * objects are keyed en, ar, ch and hi. getAppKeyValue calls it before every lookup, so the maps
 * are filled before they are read. MyApplication.selectedLangage picks which map is read.
 */
package com.brisavan.base.utils;

import android.content.Context;

import com.brisavan.base.application.MyApplication;
import com.brisavan.base.component.PrefHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtils
{
    /**
     * Returns the translated text for the resource id, or the string resource of the same name
     * when the chosen map has no non-empty entry for it.
     */
    public static String getAppKeyValue(Context mContext, int id)
    {
        String value = "";
        // getResourceEntryName is called outside the try, so an unknown id throws to the caller
        // instead of returning a value.
        String key = mContext.getResources().getResourceEntryName(id);
        if (key.length() == 0) return "";
        try
        {
            setDataInHasMap();
            // A selectedLangage of 1 to 4 picks the EN, AR, CH or HI map; any other value leaves
            // value empty, which sends the lookup to the string resources below.
            if (MyApplication.getInstance() != null && MyApplication.selectedLangage == 1 && MyApplication.msgHashMapEN != null)
            {
                value = MyApplication.msgHashMapEN.get(key);
            }
            else if (MyApplication.getInstance() != null && MyApplication.selectedLangage == 2 && MyApplication.msgHashMapAR != null)
            {
                value = MyApplication.msgHashMapAR.get(key);
            }
            else if (MyApplication.getInstance() != null && MyApplication.selectedLangage == 3 && MyApplication.msgHashMapCH != null)
            {
                value = MyApplication.msgHashMapCH.get(key);
            }
            else if (MyApplication.getInstance() != null && MyApplication.selectedLangage == 4 && MyApplication.msgHashMapHI != null)
            {
                value = MyApplication.msgHashMapHI.get(key);
            }

            // Only text from a map has the two-character sequence backslash-n turned into a real
            // newline; resource text is returned as is. If the resource lookup throws, the catch
            // returns value unchanged, which is null when the map lacked the key.
            if (value != null && value.length() > 0)
			value = value.replace("\\n", "\n");
			else
			value = StringUtils.getStringResourceByName(mContext, StringUtils.getLocalStringKey(mContext.getResources().getResourceEntryName(id)));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return value;
    }

	/**
	 * getIdentifier returns 0 for an unknown name, and getString(0) then throws
	 * Resources.NotFoundException, which getAppKeyValue catches.
	 */
	public static String getStringResourceByName(Context context, String key)
	{
		String packageName = context.getPackageName();
		int resId = context.getResources().getIdentifier(key, "string", packageName);
		return context.getString(resId);
	}

    /**
     * Returns its argument unchanged, so the resource name and the map key are the same.
     */
    public static String getLocalStringKey(String localKey)
    {
        return localKey;
    }

    //convert all key value pair objects to hashmaps
    public static void setDataInHasMap()
    {

        // Each of the four blocks creates its map if it is null and fills it only while it is
        // empty, copying only string values from the matching language object; numbers and nested
        // objects are skipped. Nothing happens while MyApplication.getInstance() is null.
        if (MyApplication.getInstance() != null && MyApplication.msgHashMapEN == null)
            MyApplication.msgHashMapEN = new HashMap<>();

        // A map that stays empty, because the preference is empty or its language is absent, is
        // parsed again on every call, since its size() stays 0.
        if (MyApplication.getInstance() != null && MyApplication.msgHashMapEN.size() <= 0)
        {
            String strAll = PrefHelper.getInstance().getString("key_saved_message_list", "");
            if (strAll != null && !strAll.isEmpty())
            {
                try
                {
                    JSONObject jsonObjectAll = new JSONObject(strAll);
                    // Unlike the other three languages there is no has check here, so a saved list
                    // without en throws JSONException, which is caught and leaves the EN map
                    // empty.
                    JSONObject jsonObject = jsonObjectAll.getJSONObject("en");
                    Iterator<String> jsonIter = jsonObject.keys();
                    while (jsonIter.hasNext())
                    {
                        String key = jsonIter.next();

                        if (jsonObject.get(key) instanceof String) {
                            MyApplication.msgHashMapEN.put(key, jsonObject.getString(key));
                        }
                    }
                }
                catch (JSONException jsonEx)
                {
                    jsonEx.printStackTrace();
                }
            }
        }

        if (MyApplication.getInstance() != null && MyApplication.msgHashMapAR == null)
            MyApplication.msgHashMapAR = new HashMap<>();

        if (MyApplication.getInstance() != null && MyApplication.msgHashMapAR.size() <= 0)
        {
            String strAll = PrefHelper.getInstance().getString("key_saved_message_list", "");
            if (strAll != null && !strAll.isEmpty())
            {
                try
                {
                    JSONObject jsonObjectAll = new JSONObject(strAll);
                    if(jsonObjectAll.has("ar")) {
                        JSONObject jsonObject = jsonObjectAll.getJSONObject("ar");
                        Iterator<String> jsonIter = jsonObject.keys();
                        while (jsonIter.hasNext()) {
                            String key = jsonIter.next();

                            if (jsonObject.get(key) instanceof String) {
                                MyApplication.msgHashMapAR.put(key, jsonObject.getString(key));
                            }
                        }
                    }
                }
                catch (JSONException jsonEx)
                {
                    jsonEx.printStackTrace();
                }
            }
        }

        if (MyApplication.getInstance() != null && MyApplication.msgHashMapCH == null)
            MyApplication.msgHashMapCH = new HashMap<>();

        if (MyApplication.getInstance() != null && MyApplication.msgHashMapCH.size() <= 0)
        {
            String strAll = PrefHelper.getInstance().getString("key_saved_message_list", "");
            if (strAll != null && !strAll.isEmpty())
            {
                try
                {
                    JSONObject jsonObjectAll = new JSONObject(strAll);
                    if(jsonObjectAll.has("ch")) {
                        JSONObject jsonObject = jsonObjectAll.getJSONObject("ch");
                        Iterator<String> jsonIter = jsonObject.keys();
                        while (jsonIter.hasNext()) {
                            String key = jsonIter.next();

                            if (jsonObject.get(key) instanceof String) {
                                MyApplication.msgHashMapCH.put(key, jsonObject.getString(key));
                            }
                        }
                    }
                }
                catch (JSONException jsonEx)
                {
                    jsonEx.printStackTrace();
                }
            }
        }

        if (MyApplication.getInstance() != null && MyApplication.msgHashMapHI == null)
            MyApplication.msgHashMapHI = new HashMap<>();

        if (MyApplication.getInstance() != null && MyApplication.msgHashMapHI.size() <= 0)
        {
            String strAll = PrefHelper.getInstance().getString("key_saved_message_list", "");
            if (strAll != null && !strAll.isEmpty())
            {
                try
                {
                    JSONObject jsonObjectAll = new JSONObject(strAll);
                    if(jsonObjectAll.has("hi")) {
                        JSONObject jsonObject = jsonObjectAll.getJSONObject("hi");
                        Iterator<String> jsonIter = jsonObject.keys();
                        while (jsonIter.hasNext()) {
                            String key = jsonIter.next();

                            if (jsonObject.get(key) instanceof String) {
                                MyApplication.msgHashMapHI.put(key, jsonObject.getString(key));
                            }
                        }
                    }
                }
                catch (JSONException jsonEx)
                {
                    jsonEx.printStackTrace();
                }
            }
        }
    }
}
