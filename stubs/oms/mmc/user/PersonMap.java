// Stand-in for the MMC user library's oms.mmc.user.PersonMap: one stored person (name, gender,
// birth time in milliseconds) plus free keys.
package oms.mmc.user;

public class PersonMap extends BaseMap {
    private static final long serialVersionUID = 1L;

    public String getName() {
        return getString("name", null);
    }

    /** 0 female, 1 male. */
    public int getGender() {
        return (int) getLong("gender");
    }

    public long getDateTime() {
        return getLong("datetime");
    }
}
