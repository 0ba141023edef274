/*
 * Builds a list of Card objects from one of CardBuilder's static SymbolEntry arrays and posts it
 * into the owning FavViewModel. Kind 0 fills secondaryList from secondaryCards, and any other kind
 * fills primaryList from primaryCards.
 */
package app.favorite;

import java.util.ArrayList;
import java.util.Random;

public final class ListLoadTask implements Runnable {
    public final int kind;
    public final FavViewModel owner;

    public ListLoadTask(FavViewModel favViewModel, int kind) {
        this.kind = kind;
        this.owner = favViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = 0;
        final FavViewModel favViewModel = this.owner;
        switch (this.kind) {
            case 0: {
                androidx.lifecycle.MutableLiveData secondaryList = favViewModel.secondaryList;
                SymbolEntry[] cards = CardBuilder.secondaryCards;
                Random random = Card.random;
                // One Card is made per entry, in array order; an empty array posts an empty list.
                ArrayList list = new ArrayList<>(cards.length);
                int length = cards.length;
                for (; index < length; index++) {
                    list.add(new Card(cards[index]));
                }
                // postValue is used because this runs on the view model's executor thread, not the
                // main thread.
                secondaryList.postValue(list);
                return;
            }
            default: {
                androidx.lifecycle.MutableLiveData primaryList = favViewModel.primaryList;
                SymbolEntry[] cards = CardBuilder.primaryCards;
                Random random = Card.random;
                ArrayList list = new ArrayList<>(cards.length);
                int length = cards.length;
                for (; index < length; index++) {
                    list.add(new Card(cards[index]));
                }
                primaryList.postValue(list);
                return;
            }
        }
    }
}
