/*
 * Holds a favourites list's selection state: the selected index (-1 for none) and text, an item
 * map, item lists and the favourites LiveData, all raw-typed and public.
 */
package app.favorite;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class FavListViewModel extends ViewModel {

    public int selectedIndex = -1;
    public String selectedText = null;
    public final HashMap itemMap = new HashMap<>();
    public ArrayList items;
    public ArrayList selectedItems;
    public MutableLiveData favorites;
}
