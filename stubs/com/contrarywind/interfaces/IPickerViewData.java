// Stand-in for the picker wheel's item interface (working replacement): the text an option shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
