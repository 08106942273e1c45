/*
 * Mutable holder for one PickerConfig reference, null until assigned.
 */
package app.picker;

import pickerconfig.PickerConfig;

public final class PickerConfigHolder {

    public PickerConfig pickerConfig;
}
