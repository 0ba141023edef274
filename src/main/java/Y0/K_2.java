package Y0;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/** ActivityResultContracts.StartActivityForResult under its short name (kind 2): the result comes as an e.a_2. */
public final class K_2 extends ActivityResultContract<Intent, e.a_2> {
    public final int kind;

    public K_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public e.a_2 parseResult(int resultCode, Intent intent) {
        return new e.a_2(resultCode, intent);
    }
}
