package app.country.list

/** One row of CountryListAdapter: its view type, its data, and for a title row its index title. */
class AdapterItem<T>(val viewType: Int, val data: T?, val extra: String?)
