// Stands in for appcompat's AppCompatActivity under its real name: the same activity base as
// g.b.k.j_2.
package androidx.appcompat.app;

public class AppCompatActivity extends g.b.k.j_2 {
}
