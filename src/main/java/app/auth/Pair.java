package app.auth;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Any Pair compares by both elements, whatever its type parameters.
        return ObjectUtils.equals(pair.first, this.first) && ObjectUtils.equals(pair.second, this.second);
    }

    @Override
    public int hashCode() {
        // A null element contributes 0. XOR makes (a,b) and (b,a) hash alike, e.g. 5^3 = 6, and
        // (x,x) hashes to 0.
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return "Pair{" + String.valueOf(this.first) + " " + String.valueOf(this.second) + "}";
    }
}
