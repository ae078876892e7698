package com.valderex.th.config;

import com.valderex.th.bean.ContributorBean;
import com.valderex.th.bean.DonateBean;

import java.util.ArrayList;

import json.JsonCodec;
import json.JsonException;

/** The contributor and donor lists that the hub's contributor page shows, as JSON gives them. */
public final class ContributorConfig {

    public ArrayList<ContributorBean> contributor = new ArrayList<>();
    public ArrayList<DonateBean> donate = new ArrayList<>();

    public static ContributorConfig format(String json) throws JsonException {
        ContributorConfig config = new JsonCodec().parse(ContributorConfig.class, json);
        return config == null ? new ContributorConfig() : config;
    }
}
