package eu.dalvifen.floorball.datastore;

import com.google.protobuf.K1_2;
import com.google.protobuf.Z0_2;
import com.google.protobuf.f2_2;
import com.google.protobuf.n1_2;
import com.google.protobuf.n_2;
import com.google.protobuf.s1_2;
import com.google.protobuf.s2_2;
import com.google.protobuf.s_2;
import com.google.protobuf.t1_2;

import java.io.InputStream;
import java.nio.ByteBuffer;

import n6.a_2;

public final class UserPreferences extends t1_2 implements f2_2 {
    private static final UserPreferences DEFAULT_INSTANCE;
    private static volatile s2_2 PARSER;
    public static final int SHOW_COMPLETED_FIELD_NUMBER = 1;
    private boolean showCompleted_;

    private UserPreferences() {
    }

    static {
        UserPreferences userPreferences = new UserPreferences();
        DEFAULT_INSTANCE = userPreferences;
        t1_2.registerDefaultInstance(UserPreferences.class, userPreferences);
    }

    public boolean getShowCompleted() {
        return this.showCompleted_;
    }

    private void setShowCompleted(boolean showCompleted) {
        this.showCompleted_ = showCompleted;
    }

    private void clearShowCompleted() {
        this.showCompleted_ = false;
    }

    // Accessors used by the builder, which lives in another package
    public static void access$100(UserPreferences preferences, boolean showCompleted) {
        preferences.setShowCompleted(showCompleted);
    }

    public static void access$200(UserPreferences preferences) {
        preferences.clearShowCompleted();
    }

    public static UserPreferences parseFrom(ByteBuffer byteBuffer) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UserPreferences parseFrom(ByteBuffer byteBuffer, Z0_2 extensionRegistryLite) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(n_2 byteString) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UserPreferences parseFrom(n_2 byteString, Z0_2 extensionRegistryLite) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(byte[] bytes) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static UserPreferences parseFrom(byte[] bytes, Z0_2 extensionRegistryLite) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(InputStream inputStream) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserPreferences parseFrom(InputStream inputStream, Z0_2 extensionRegistryLite) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UserPreferences parseDelimitedFrom(InputStream inputStream) throws K1_2 {
        return (UserPreferences) t1_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UserPreferences parseDelimitedFrom(InputStream inputStream, Z0_2 extensionRegistryLite) throws K1_2 {
        return (UserPreferences) t1_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UserPreferences parseFrom(s_2 codedInputStream) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UserPreferences parseFrom(s_2 codedInputStream, Z0_2 extensionRegistryLite) throws K1_2 {
        return (UserPreferences) t1_2.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static a_2 newBuilder() {
        return (a_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static a_2 newBuilder(UserPreferences userPreferences) {
        return (a_2) DEFAULT_INSTANCE.createBuilder(userPreferences);
    }

    @Override 
    public final Object dynamicMethod(s1_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return t1_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"showCompleted_"});
            case 3:
                return new UserPreferences();
            case 4:
                return new a_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                s2_2 parser = PARSER;
                if (parser == null) {
                    synchronized (UserPreferences.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new n1_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static s2_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
