package androidx.appcompat.app;

/** Stand-in for androidx.appcompat: a plain Activity. */
public class AppCompatActivity extends android.app.Activity {
}
