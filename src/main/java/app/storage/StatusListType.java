package app.storage;

import com.valderex.th.bean.StatusBean;

import java.util.ArrayList;

import reflect.TypeHolder;

public final class StatusListType extends TypeHolder<ArrayList<StatusBean>> {
}
