// Stand-in for the MMC user library's oms.mmc.user.RecordMap: one stored record (its id, the ids of
// its persons, free keys), read from the serialized map of the record table's data column.
package oms.mmc.user;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordMap extends BaseMap {
    private static final long serialVersionUID = 1L;
    private final ArrayList<PersonMap> persons = new ArrayList<>();

    /** Fills the map from the stored bytes; unreadable data leaves it empty. */
    public void setData(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            Object o = in.readObject();
            if (o instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                    put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } catch (Exception e) {
            clear();
        }
    }

    public String getRecordId() {
        return getString("record_id", null);
    }

    /** The person ids, stored comma-separated under "person_ids". */
    public List<String> getPersonIDs() {
        List<String> ids = new ArrayList<>();
        String value = getString("person_ids", "");
        for (String id : value.split(",")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    public void addPersons(List<PersonMap> list) {
        persons.addAll(list);
    }

    public List<PersonMap> getPersons() {
        return persons;
    }
}
