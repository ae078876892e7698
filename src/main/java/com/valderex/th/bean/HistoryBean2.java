/*
 * Holds lists of bots, channels, contacts, groups and invites, and merges another instance into
 * them. Each getter creates its list on first access, so no list is null once read. Bots and
 * contacts accept only beans that have a name, while channels and groups accept a name or a url.
 * All four of those skip ids already present. Invites are deduplicated by summary text instead.
 * copy merges every list and returns whether any of them changed.
 */
package com.valderex.th.bean;

import java.util.ArrayList;

public class HistoryBean2 {
    public String name;
    /**
     * Private and null until its getter first runs, so other code must go through getBots.
     */
    private ArrayList<HistoryBean> bots;
    private ArrayList<HistoryBean> channels;
    private ArrayList<HistoryBean> contacts;
    private ArrayList<HistoryBean> groups;
    private ArrayList<SpamBean> invites;

    /**
     * Unlike BackupBean.contains there is no null check here; the callers pass getter results,
     * which are never null.
     */
    public static boolean contains(ArrayList<HistoryBean> list, long id) {
        for (HistoryBean bean : list) {
            if (bean.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for null or empty input. A bean with a null name is skipped even if its id is
     * new; for example, id 3 with a name and id 4 without one, merged into an empty list, add only
     * 3.
     */
    public boolean addBots(ArrayList<HistoryBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        ArrayList<HistoryBean> bots = getBots();

        boolean changed = false;
        for (HistoryBean bean : others) {
            if (!contains(bots, bean.id) && bean.name != null) {
                changed |= bots.add(bean);
            }
        }
        return changed;
    }

    public boolean addContacts(ArrayList<HistoryBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        ArrayList<HistoryBean> contacts = getContacts();

        boolean changed = false;
        for (HistoryBean bean : others) {
            if (!contains(contacts, bean.id) && bean.name != null) {
                changed |= contacts.add(bean);
            }
        }
        return changed;
    }

    public boolean addChannels(ArrayList<HistoryBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        ArrayList<HistoryBean> channels = getChannels();

        boolean changed = false;
        for (HistoryBean bean : others) {
            // A channel with a url but no name is still kept, unlike a bot.
            if (!contains(channels, bean.id) && (bean.name != null || bean.url != null)) {
                changed |= channels.add(bean);
            }
        }
        return changed;
    }

    public boolean addGroups(ArrayList<HistoryBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        ArrayList<HistoryBean> groups = getGroups();

        boolean changed = false;
        for (HistoryBean bean : others) {
            if (!contains(groups, bean.id) && (bean.name != null || bean.url != null)) {
                changed |= groups.add(bean);
            }
        }
        return changed;
    }

    /**
     * Compares by summary, not id, so two invites with the same summary and different titles keep
     * only the first.
     */
    public boolean addInvites(ArrayList<SpamBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        ArrayList<SpamBean> invites = getInvites();

        boolean changed = false;
        for (SpamBean bean : others) {
            if (!contains(invites, bean.summary)) {
                changed |= invites.add(bean);
            }
        }
        return changed;
    }

    /**
     * A null history returns false. Reading the source through its getters creates empty lists on
     * it as a side effect, and all five merges run because |= does not short-circuit.
     */
    public boolean copy(HistoryBean2 history) {
        if (history == null) {
            return false;
        }

        boolean changed = false;
        changed |= addBots(history.getBots());
        changed |= addChannels(history.getChannels());
        changed |= addContacts(history.getContacts());
        changed |= addGroups(history.getGroups());
        changed |= addInvites(history.getInvites());
        return changed;
    }

    public ArrayList<HistoryBean> getBots() {
        if (bots == null) {
            bots = new ArrayList<>();
        }
        return bots;
    }

    public ArrayList<HistoryBean> getContacts() {
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        return contacts;
    }

    public ArrayList<HistoryBean> getChannels() {
        if (channels == null) {
            channels = new ArrayList<>();
        }
        return channels;
    }

    public ArrayList<HistoryBean> getGroups() {
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public ArrayList<SpamBean> getInvites() {
        if (invites == null) {
            invites = new ArrayList<>();
        }
        return invites;
    }

    /**
     * Exact, case-sensitive match on summary. Every stored invite needs a non-null summary for the
     * equals call to succeed.
     */
    public static boolean contains(ArrayList<SpamBean> list, String summary) {
        for (SpamBean bean : list) {
            if (bean.summary.equals(summary)) {
                return true;
            }
        }
        return false;
    }
}
