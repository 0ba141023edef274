package H5;

/** Stand-in for Firebase's IndexedNode under its short name: X = the node, whose getValue is its value. */
public final class o_2 {
    public final remote.RemoteSnapshot X;

    public o_2(remote.RemoteSnapshot node) {
        X = node;
    }
}
