// Stand-in for the measurement SDK's worker-side owner: what a delayed job checks and posts to.
package e5;

public abstract class s1_2 {
    public f1 j;

    public void zzd() {
        k1_2.d(j);
    }

    public f1 zzl() {
        zzd();
        return j;
    }
}
