/*
 * Gson type token for a list of status beans.
 */
package app.storage;

import com.valderex.th.bean.StatusBean;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StatusListType extends TypeToken<ArrayList<StatusBean>> {
}
