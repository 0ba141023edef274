/*
 * Copies the text of an edit field into the screen's view model config on every change, with kind
 * choosing the target. Kind 0 writes remoteId, 1 writes body and any other value writes title. The
 * before and after callbacks do nothing.
 */
package app.favorite;

import android.text.Editable;
import android.text.TextWatcher;

import eu.dalvifen.floorball.VCFavInfo;

public final class FavTextWatcher implements TextWatcher {
    public final VCFavInfo info;
    public final int kind;

    public FavTextWatcher(VCFavInfo vCFavInfo, int kind) {
        this.kind = kind;
        this.info = vCFavInfo;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                // The whole current text replaces the field each time, so after each change the
                // config holds the full latest value.
                this.info.viewModel.config.remoteId = charSequence.toString();
                return;
            case 1:
                this.info.viewModel.config.body = charSequence.toString();
                return;
            default:
                this.info.viewModel.config.title = charSequence.toString();
                return;
        }
    }
}
