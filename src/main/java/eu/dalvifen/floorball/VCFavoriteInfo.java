package eu.dalvifen.floorball;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.camera.Dispatcher;
import app.favorite.FavInfo;
import app.favorite.FavTransferViewModel;
import tasks.TaskRunner;

import java.io.File;

/**
 * One favourite of VCFavorite (request 15): its name and video link edited and saved (result 148),
 * or deleted (237). A new one ("fav_new") is fetched online by its code, as VCFavInfo fetches one,
 * and handed back under the id it came with (307, "fav_cancel" false); leaving without one answers
 * 307 with "fav_cancel" true.
 */
public class VCFavoriteInfo extends AppCompatActivity {
    private Favorite fav;
    private boolean isNew;
    private FavTransferViewModel viewModel;
    private TextView code;
    private TextView name;
    private TextView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_fav_info);
        ActivityHelper.initActivity(this);

        fav = Favorite.fromIntent(getIntent());
        if (fav == null) fav = new Favorite();
        isNew = getIntent().getBooleanExtra("fav_new", false);

        code = findViewById(R.id.key_edit);
        name = findViewById(R.id.title_edit);
        video = findViewById(R.id.description_edit);
        code.setText(fav.code);
        name.setText(fav.description);
        video.setText(fav.videoUrl);
        // A new favourite shows its code only; a kept one its name and video link, and its code (not
        // to be changed) when it has one.
        findViewById(R.id.title_layout).setVisibility(isNew ? View.GONE : View.VISIBLE);
        findViewById(R.id.description_layout).setVisibility(isNew ? View.GONE : View.VISIBLE);
        findViewById(R.id.key_layout).setVisibility(isNew || !TextUtils.isEmpty(fav.code) ? View.VISIBLE : View.GONE);
        code.setEnabled(isNew);
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        findViewById(R.id.action_button).setVisibility(View.GONE);

        if (isNew) {
            answer(307, true);
            viewModel = new ViewModelProvider(this).get(FavTransferViewModel.class);
            viewModel.error.observe(this, (Observer<Object>) info -> downloaded((FavInfo) info));
            viewModel.downloadStatus.observe(this, (Observer<Object>) message ->
                    ActivityHelper.showError(this, getString((Integer) message)));
            // A code from a link is fetched at once.
            if (!TextUtils.isEmpty(fav.code)) download();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vc_fav_info, menu);
        menu.findItem(R.id.action_delete).setVisible(!isNew);
        menu.findItem(R.id.action_select_config).setVisible(false);
        menu.findItem(R.id.action_edit_symbol).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_fav) {
            if (isNew) {
                download();
            } else {
                // The name is the favourite's title, as it is shared.
                fav.description = name.getText().toString();
                fav.uploadId = fav.description;
                fav.videoUrl = video.getText().toString();
                answer(148, false);
                finish();
            }
            return true;
        }
        if (item.getItemId() == R.id.action_delete) {
            new AlertDialog.Builder(this).setTitle(R.string.vc_delete_fav_title)
                    .setPositiveButton(R.string.alert_yes, (dialog, which) -> {
                        answer(237, false);
                        finish();
                    })
                    .setNegativeButton(R.string.alert_no, null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Fetches the favourite shared under the code (its name or id) as the current favourite screen does. */
    private void download() {
        fav.code = code.getText().toString();
        if (TextUtils.isEmpty(fav.code)) {
            ActivityHelper.showToast(this, getString(R.string.vc_fav_info_err_need_name));
            return;
        }
        Dispatcher files = new Dispatcher(viewModel, 14, new File(getFilesDir(), "add_symbol"));
        TaskRunner.runForName(fav.code, new Dispatcher(viewModel, 15, files));
    }

    private void downloaded(FavInfo info) {
        long id = fav.id;
        fav = Favorite.fromInfo(info);
        fav.id = id;
        answer(307, false);
        finish();
    }

    private void answer(int resultCode, boolean cancel) {
        Intent data = new Intent();
        data.putExtra("fav_cancel", cancel);
        fav.addToIntent(data);
        setResult(resultCode, data);
    }
}
