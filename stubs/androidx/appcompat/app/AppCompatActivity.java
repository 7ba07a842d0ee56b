package androidx.appcompat.app;

import android.app.Activity;

/** Stand-in for androidx.appcompat's AppCompatActivity (no registry here serves it): a plain Activity. */
public class AppCompatActivity extends Activity {
}
