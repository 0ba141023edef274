package eu.dalvifen.floorball.proto;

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

public final class MoonMoon extends t1_2 implements f2_2 {
    private static final MoonMoon DEFAULT_INSTANCE;
    public static final int ON_FIELD_NUMBER = 1;
    private static volatile s2_2 PARSER;
    private boolean on_;

    private MoonMoon() {
    }

    static {
        MoonMoon moonMoon = new MoonMoon();
        DEFAULT_INSTANCE = moonMoon;
        t1_2.registerDefaultInstance(MoonMoon.class, moonMoon);
    }

    public boolean getOn() {
        return this.on_;
    }

    private void setOn(boolean on) {
        this.on_ = on;
    }

    private void clearOn() {
        this.on_ = false;
    }

    // Accessors used by the builder, which lives in another package
    public static void access$100(MoonMoon moonMoon, boolean on) {
        moonMoon.setOn(on);
    }

    public static void access$200(MoonMoon moonMoon) {
        moonMoon.clearOn();
    }

    public static MoonMoon parseFrom(ByteBuffer byteBuffer) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MoonMoon parseFrom(ByteBuffer byteBuffer, Z0_2 extensionRegistryLite) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MoonMoon parseFrom(n_2 byteString) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MoonMoon parseFrom(n_2 byteString, Z0_2 extensionRegistryLite) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MoonMoon parseFrom(byte[] bytes) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static MoonMoon parseFrom(byte[] bytes, Z0_2 extensionRegistryLite) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static MoonMoon parseFrom(InputStream inputStream) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MoonMoon parseFrom(InputStream inputStream, Z0_2 extensionRegistryLite) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MoonMoon parseDelimitedFrom(InputStream inputStream) throws K1_2 {
        return (MoonMoon) t1_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MoonMoon parseDelimitedFrom(InputStream inputStream, Z0_2 extensionRegistryLite) throws K1_2 {
        return (MoonMoon) t1_2.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MoonMoon parseFrom(s_2 codedInputStream) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MoonMoon parseFrom(s_2 codedInputStream, Z0_2 extensionRegistryLite) throws K1_2 {
        return (MoonMoon) t1_2.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static o6.a_2 newBuilder() {
        return (o6.a_2) DEFAULT_INSTANCE.createBuilder();
    }

    public static o6.a_2 newBuilder(MoonMoon moonMoon) {
        return (o6.a_2) DEFAULT_INSTANCE.createBuilder(moonMoon);
    }

    @Override 
    public final Object dynamicMethod(s1_2 method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return t1_2.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"on_"});
            case 3:
                return new MoonMoon();
            case 4:
                return new o6.a_2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                s2_2 parser = PARSER;
                if (parser == null) {
                    synchronized (MoonMoon.class) {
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

    public static MoonMoon getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static s2_2 parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
