// Stand-in for the measurement SDK's log-safe app id: shows only the id's first characters.
package e5;

public final class n0_2 {
    private final String id;

    n0_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id == null ? "null" : id.substring(0, Math.min(id.length(), 8)) + "...";
    }
}
