/*
 * Parses the contributor and donor lists from JSON with Gson, which fills the two list fields by
 * name. Missing or empty input still yields a usable config.
 */
package com.valderex.th.config;

import com.valderex.th.bean.ContributorBean;
import com.valderex.th.bean.DonateBean;

import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** The contributor and donor lists that the hub's contributor page shows, as JSON gives them. */
public final class ContributorConfig {

    public ArrayList<ContributorBean> contributor = new ArrayList<>();
    public ArrayList<DonateBean> donate = new ArrayList<>();

    public static ContributorConfig format(String json) throws JsonParseException {
        ContributorConfig config = new Gson().fromJson(json, ContributorConfig.class);
        // Gson returns null for null or empty input, so an empty config with two empty lists is
        // returned then. Malformed JSON throws JsonParseException to the caller.
        return config == null ? new ContributorConfig() : config;
    }
}
