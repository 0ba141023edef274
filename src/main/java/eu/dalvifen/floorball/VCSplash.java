/*
 * Opens AMain at once and finishes itself, so this screen does not stay on the back stack.
 */
package eu.dalvifen.floorball;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class VCSplash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        Intent intent = new Intent(this, AMain.class);
        startActivity(intent);
        finish();
    }
}
