// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView, not served by any reachable registry):
// the text an item shows in a picker.
package com.bigkoo.pickerview.model;

/**
 * An item that supplies its own picker text (other items show toString()).
 */
public interface IPickerViewData {

    String getPickerViewText();
}
