package listeners;

import android.content.Context;
import android.view.View;

import app.favorite.Language;

import eu.dalvifen.floorball.VCMain;

/** A tap on a flag row of VCMain (kind 5): stores the language where Language reads it and collapses the list. */
public final class LanguageClickListener implements View.OnClickListener {
    public final VCMain main;
    public final int kind;
    public final Language language;

    public LanguageClickListener(VCMain main, int kind, Language language) {
        this.main = main;
        this.kind = kind;
        this.language = language;
    }

    @Override
    public void onClick(View view) {
        Context context = main.getContext();
        if (context != null) {
            context.getSharedPreferences("shared_prefs", 0).edit().putInt("LANGUAGE", language.code).apply();
        }
        main.toggleList();
    }
}
