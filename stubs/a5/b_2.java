package a5;

/** Stand-in for Firebase's InteropAppCheckTokenProvider under its shrunk name: nobody checks the app here. */
public interface b_2 {
}
