/*
 * Holds eight lists of InfoBean entries and merges another backup into them, dropping any entry
 * whose id is already present. Each addX method creates its list on first use, sized to the
 * incoming list, adds only new ids and reports whether anything was added. copy runs all eight
 * merges and combines their results with OR. A list stays null until something is added to it.
 * Lookups are linear scans, so merging n entries into m costs about n×m comparisons.
 */
package com.valderex.th.bean;

import codec.StringDecoder;

import java.util.ArrayList;

public class BackupBean {

    public long time;
    public String name;

    public ArrayList<InfoBean> bots;
    public ArrayList<InfoBean> contacts;
    public ArrayList<InfoBean> mutualContacts;
    public ArrayList<InfoBean> temporarys;

    public ArrayList<InfoBean> channels;
    public ArrayList<InfoBean> groups;

    public ArrayList<InfoBean> myChannels;
    public ArrayList<InfoBean> myGroups;

    /**
     * Linear scan by id. A null list throws NullPointerException with a decoded message instead of
     * returning false.
     */
    public static boolean contains(ArrayList<InfoBean> list, long id) {
        if (list == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        for (InfoBean bean : list) {
            if (bean.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for null or empty input and then leaves the list uncreated. Duplicates within
     * others are also dropped, because each added bean is visible to later contains checks; for
     * example, ids [5, 5, 7] merged into empty bots give [5, 7] and return true.
     */
    public boolean addBots(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (bots == null) {
            // Sized to the incoming count, so the first merge needs no growth.
            bots = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(bots, bean.id)) {
                // ArrayList.add always returns true, so changed becomes true on the first new id.
                changed |= bots.add(bean);
            }
        }
        return changed;
    }

    /**
     * Same lazy creation and id deduplication as addBots, applied to contacts.
     */
    public boolean addContacts(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (contacts == null) {
            contacts = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(contacts, bean.id)) {
                changed |= contacts.add(bean);
            }
        }
        return changed;
    }

    /**
     * Same rules as addBots, applied to mutualContacts.
     */
    public boolean addMutualContacts(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (mutualContacts == null) {
            mutualContacts = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(mutualContacts, bean.id)) {
                changed |= mutualContacts.add(bean);
            }
        }
        return changed;
    }

    /**
     * Same rules as addBots, applied to temporarys.
     */
    public boolean addTemporarys(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (temporarys == null) {
            temporarys = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(temporarys, bean.id)) {
                changed |= temporarys.add(bean);
            }
        }
        return changed;
    }

    /**
     * Same rules as addBots, applied to channels.
     */
    public boolean addChannels(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (channels == null) {
            channels = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(channels, bean.id)) {
                changed |= channels.add(bean);
            }
        }
        return changed;
    }

    /**
     * Same rules as addBots, applied to groups.
     */
    public boolean addGroups(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (groups == null) {
            groups = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(groups, bean.id)) {
                changed |= groups.add(bean);
            }
        }
        return changed;
    }

    /**
     * Same rules as addBots, applied to myChannels.
     */
    public boolean addMyChannels(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (myChannels == null) {
            myChannels = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(myChannels, bean.id)) {
                changed |= myChannels.add(bean);
            }
        }
        return changed;
    }

    /**
     * Same rules as addBots, applied to myGroups.
     */
    public boolean addMyGroups(ArrayList<InfoBean> others) {
        if (others == null || others.isEmpty()) {
            return false;
        }

        if (myGroups == null) {
            myGroups = new ArrayList<>(others.size());
        }

        boolean changed = false;
        for (InfoBean bean : others) {
            if (!contains(myGroups, bean.id)) {
                changed |= myGroups.add(bean);
            }
        }
        return changed;
    }

    /**
     * A null backup returns false. Every merge runs even after an earlier one reports a change,
     * because |= does not short-circuit; for example, if bots gains nothing and contacts gains one
     * entry, the result is true.
     */
    public boolean copy(BackupBean backup) {
        if (backup == null) {
            return false;
        }

        boolean changed = false;
        changed |= addBots(backup.bots);
        changed |= addContacts(backup.contacts);
        changed |= addMutualContacts(backup.mutualContacts);
        changed |= addTemporarys(backup.temporarys);
        changed |= addChannels(backup.channels);
        changed |= addGroups(backup.groups);
        changed |= addMyChannels(backup.myChannels);
        changed |= addMyGroups(backup.myGroups);
        return changed;
    }

    /**
     * Holds only four of the lists, each created empty at construction, so they are never null.
     */
    public static class UserBean {
        public ArrayList<InfoBean> bots = new ArrayList<>();
        public ArrayList<InfoBean> contacts = new ArrayList<>();
        public ArrayList<InfoBean> mutualContacts = new ArrayList<>();
        public ArrayList<InfoBean> temporarys = new ArrayList<>();
    }

    /**
     * Only id is used to detect duplicates; the other fields are carried along unchanged.
     */
    public static class InfoBean {
        public long id;
        public String url;
        public String username;
        public String title;
        public boolean archived;
    }
}
