package a5;

/** Stand-in for Firebase's InteropAppCheckTokenProvider under its short name: nobody checks the app here. */
public interface b_2 {
}
