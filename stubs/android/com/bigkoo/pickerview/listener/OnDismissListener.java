// Stand-in for Android-PickerView 3.x (com.contrarywind:Android-PickerView, not served by any reachable registry):
// told when a picker closes.
package com.bigkoo.pickerview.listener;

/**
 * Called when a picker is dismissed; o is the picker.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
