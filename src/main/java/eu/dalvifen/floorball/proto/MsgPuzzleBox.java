package eu.dalvifen.floorball.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;

import java.io.InputStream;
import java.nio.ByteBuffer;

import puzzle.PuzzleBoxTag;

public final class MsgPuzzleBox extends GeneratedMessageLite implements MessageLiteOrBuilder {
   public static final int G3_FIELD_NUMBER = 1;
   public static final int G5_FIELD_NUMBER = 5;
   private static final MsgPuzzleBox DEFAULT_INSTANCE;
   public static final int IS_G3_FIELD_NUMBER = 7;
   public static final int IS_G5_FIELD_NUMBER = 11;
   public static final int IS_R1_FIELD_NUMBER = 9;
   public static final int IS_R4_FIELD_NUMBER = 10;
   public static final int IS_Y2_FIELD_NUMBER = 8;
   public static final int IS_Y6_FIELD_NUMBER = 12;
   private static volatile Parser PARSER;
   public static final int R1_FIELD_NUMBER = 3;
   public static final int R4_FIELD_NUMBER = 4;
   public static final int Y2_FIELD_NUMBER = 2;
   public static final int Y6_FIELD_NUMBER = 6;
   private int bitField0_;
   private MsgPuzzleBox.MsgBox g3_;
   private MsgPuzzleBox.MsgBox g5_;
   private boolean isG3_;
   private boolean isG5_;
   private boolean isR1_;
   private boolean isR4_;
   private boolean isY2_;
   private boolean isY6_;
   private MsgPuzzleBox.MsgBox r1_;
   private MsgPuzzleBox.MsgBox r4_;
   private MsgPuzzleBox.MsgBox y2_;
   private MsgPuzzleBox.MsgBox y6_;

   static {
      MsgPuzzleBox defaultInstance = new MsgPuzzleBox();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(MsgPuzzleBox.class, defaultInstance);
   }

   private MsgPuzzleBox() {
   }

   public static void access$800(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.setG3(value);
   }

   public static void access$900(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.mergeG3(value);
   }

   public static void access$1000(MsgPuzzleBox box) {
      box.clearG3();
   }

   public static void access$1100(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.setY2(value);
   }

   public static void access$1200(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.mergeY2(value);
   }

   public static void access$1300(MsgPuzzleBox box) {
      box.clearY2();
   }

   public static void access$1400(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.setR1(value);
   }

   public static void access$1500(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.mergeR1(value);
   }

   public static void access$1600(MsgPuzzleBox box) {
      box.clearR1();
   }

   public static void access$1700(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.setR4(value);
   }

   public static void access$1800(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.mergeR4(value);
   }

   public static void access$1900(MsgPuzzleBox box) {
      box.clearR4();
   }

   public static void access$2000(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.setG5(value);
   }

   public static void access$2100(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.mergeG5(value);
   }

   public static void access$2200(MsgPuzzleBox box) {
      box.clearG5();
   }

   public static void access$2300(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.setY6(value);
   }

   public static void access$2400(MsgPuzzleBox box, MsgPuzzleBox.MsgBox value) {
      box.mergeY6(value);
   }

   public static void access$2500(MsgPuzzleBox box) {
      box.clearY6();
   }

   public static void access$2700(MsgPuzzleBox box) {
      box.clearIsG3();
   }

   public static void access$2900(MsgPuzzleBox box) {
      box.clearIsY2();
   }

   public static void access$3100(MsgPuzzleBox box) {
      box.clearIsR1();
   }

   public static void access$3300(MsgPuzzleBox box) {
      box.clearIsR4();
   }

   public static void access$3500(MsgPuzzleBox box) {
      box.clearIsG5();
   }

   public static void access$3700(MsgPuzzleBox box) {
      box.clearIsY6();
   }

   private void clearG3() {
      this.g3_ = null;
      this.bitField0_ &= -2;
   }

   private void clearG5() {
      this.g5_ = null;
      this.bitField0_ &= -17;
   }

   private void clearIsG3() {
      this.isG3_ = false;
   }

   private void clearIsG5() {
      this.isG5_ = false;
   }

   private void clearIsR1() {
      this.isR1_ = false;
   }

   private void clearIsR4() {
      this.isR4_ = false;
   }

   private void clearIsY2() {
      this.isY2_ = false;
   }

   private void clearIsY6() {
      this.isY6_ = false;
   }

   private void clearR1() {
      this.r1_ = null;
      this.bitField0_ &= -5;
   }

   private void clearR4() {
      this.r4_ = null;
      this.bitField0_ &= -9;
   }

   private void clearY2() {
      this.y2_ = null;
      this.bitField0_ &= -3;
   }

   private void clearY6() {
      this.y6_ = null;
      this.bitField0_ &= -33;
   }

   public static MsgPuzzleBox getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeG3(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      MsgPuzzleBox.MsgBox current = this.g3_;
      if (current != null && current != MsgPuzzleBox.MsgBox.getDefaultInstance()) {
         MsgBoxBuilder builder = MsgPuzzleBox.MsgBox.newBuilder(this.g3_);
         builder.g(value);
         value = (MsgPuzzleBox.MsgBox)builder.a();
      }

      this.g3_ = value;
      this.bitField0_ |= 1;
   }

   private void mergeG5(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      MsgPuzzleBox.MsgBox current = this.g5_;
      if (current != null && current != MsgPuzzleBox.MsgBox.getDefaultInstance()) {
         MsgBoxBuilder builder = MsgPuzzleBox.MsgBox.newBuilder(this.g5_);
         builder.g(value);
         value = (MsgPuzzleBox.MsgBox)builder.a();
      }

      this.g5_ = value;
      this.bitField0_ |= 16;
   }

   private void mergeR1(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      MsgPuzzleBox.MsgBox current = this.r1_;
      if (current != null && current != MsgPuzzleBox.MsgBox.getDefaultInstance()) {
         MsgBoxBuilder builder = MsgPuzzleBox.MsgBox.newBuilder(this.r1_);
         builder.g(value);
         value = (MsgPuzzleBox.MsgBox)builder.a();
      }

      this.r1_ = value;
      this.bitField0_ |= 4;
   }

   private void mergeR4(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      MsgPuzzleBox.MsgBox current = this.r4_;
      if (current != null && current != MsgPuzzleBox.MsgBox.getDefaultInstance()) {
         MsgBoxBuilder builder = MsgPuzzleBox.MsgBox.newBuilder(this.r4_);
         builder.g(value);
         value = (MsgPuzzleBox.MsgBox)builder.a();
      }

      this.r4_ = value;
      this.bitField0_ |= 8;
   }

   private void mergeY2(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      MsgPuzzleBox.MsgBox current = this.y2_;
      if (current != null && current != MsgPuzzleBox.MsgBox.getDefaultInstance()) {
         MsgBoxBuilder builder = MsgPuzzleBox.MsgBox.newBuilder(this.y2_);
         builder.g(value);
         value = (MsgPuzzleBox.MsgBox)builder.a();
      }

      this.y2_ = value;
      this.bitField0_ |= 2;
   }

   private void mergeY6(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      MsgPuzzleBox.MsgBox current = this.y6_;
      if (current != null && current != MsgPuzzleBox.MsgBox.getDefaultInstance()) {
         MsgBoxBuilder builder = MsgPuzzleBox.MsgBox.newBuilder(this.y6_);
         builder.g(value);
         value = (MsgPuzzleBox.MsgBox)builder.a();
      }

      this.y6_ = value;
      this.bitField0_ |= 32;
   }

   public static PuzzleBoxBuilder newBuilder() {
      return (PuzzleBoxBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static PuzzleBoxBuilder newBuilder(MsgPuzzleBox prototype) {
      return (PuzzleBoxBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static MsgPuzzleBox parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
   }

   public static MsgPuzzleBox parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
   }

   public static MsgPuzzleBox parseFrom(ByteString source) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
   }

   public static MsgPuzzleBox parseFrom(ByteString source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
   }

   public static MsgPuzzleBox parseFrom(CodedInputStream source) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
   }

   public static MsgPuzzleBox parseFrom(CodedInputStream source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
   }

   public static MsgPuzzleBox parseFrom(InputStream stream) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
   }

   public static MsgPuzzleBox parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
   }

   public static MsgPuzzleBox parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
   }

   public static MsgPuzzleBox parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
   }

   public static MsgPuzzleBox parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
   }

   public static MsgPuzzleBox parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setG3(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      this.g3_ = value;
      this.bitField0_ |= 1;
   }

   private void setG5(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      this.g5_ = value;
      this.bitField0_ |= 16;
   }

   public final void setIsG3(boolean value) {
      this.isG3_ = value;
   }

   public final void setIsG5(boolean value) {
      this.isG5_ = value;
   }

   public final void setIsR1(boolean value) {
      this.isR1_ = value;
   }

   public final void setIsR4(boolean value) {
      this.isR4_ = value;
   }

   public final void setIsY2(boolean value) {
      this.isY2_ = value;
   }

   public final void setIsY6(boolean value) {
      this.isY6_ = value;
   }

   private void setR1(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      this.r1_ = value;
      this.bitField0_ |= 4;
   }

   private void setR4(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      this.r4_ = value;
      this.bitField0_ |= 8;
   }

   private void setY2(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      this.y2_ = value;
      this.bitField0_ |= 2;
   }

   private void setY6(MsgPuzzleBox.MsgBox value) {
      value.getClass();
      this.y6_ = value;
      this.bitField0_ |= 32;
   }

   @Override
   public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch(method.ordinal()) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\f\0\u0001\u0001\f\f\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1009\u0005\u0007\u0007\b\u0007\t\u0007\n\u0007\u000b\u0007\f\u0007", new Object[]{"bitField0_", "g3_", "y2_", "r1_", "r4_", "g5_", "y6_", "isG3_", "isY2_", "isR1_", "isR4_", "isG5_", "isY6_"});
      case 3:
         return new MsgPuzzleBox();
      case 4:
         return new PuzzleBoxBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // parser is created lazily with double-checked locking
         Parser parser = PARSER;
         if (parser == null) {
            synchronized(MsgPuzzleBox.class) {
               parser = PARSER;
               if (parser == null) {
                  parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   public MsgPuzzleBox.MsgBox getG3() {
      MsgPuzzleBox.MsgBox box = this.g3_;
      if (box == null) {
         box = MsgPuzzleBox.MsgBox.getDefaultInstance();
      }

      return box;
   }

   public MsgPuzzleBox.MsgBox getG5() {
      MsgPuzzleBox.MsgBox box = this.g5_;
      if (box == null) {
         box = MsgPuzzleBox.MsgBox.getDefaultInstance();
      }

      return box;
   }

   public boolean getIsG3() {
      return this.isG3_;
   }

   public boolean getIsG5() {
      return this.isG5_;
   }

   public boolean getIsR1() {
      return this.isR1_;
   }

   public boolean getIsR4() {
      return this.isR4_;
   }

   public boolean getIsY2() {
      return this.isY2_;
   }

   public boolean getIsY6() {
      return this.isY6_;
   }

   public MsgPuzzleBox.MsgBox getR1() {
      MsgPuzzleBox.MsgBox box = this.r1_;
      if (box == null) {
         box = MsgPuzzleBox.MsgBox.getDefaultInstance();
      }

      return box;
   }

   public MsgPuzzleBox.MsgBox getR4() {
      MsgPuzzleBox.MsgBox box = this.r4_;
      if (box == null) {
         box = MsgPuzzleBox.MsgBox.getDefaultInstance();
      }

      return box;
   }

   public MsgPuzzleBox.MsgBox getY2() {
      MsgPuzzleBox.MsgBox box = this.y2_;
      if (box == null) {
         box = MsgPuzzleBox.MsgBox.getDefaultInstance();
      }

      return box;
   }

   public MsgPuzzleBox.MsgBox getY6() {
      MsgPuzzleBox.MsgBox box = this.y6_;
      if (box == null) {
         box = MsgPuzzleBox.MsgBox.getDefaultInstance();
      }

      return box;
   }

   public boolean hasG3() {
      int bits = this.bitField0_;
      boolean present = true;
      if ((bits & 1) == 0) {
         present = false;
      }

      return present;
   }

   public boolean hasG5() {
      int bits = this.bitField0_;
      boolean present = true;
      if ((bits & 16) == 0) {
         present = false;
      }

      return present;
   }

   public boolean hasR1() {
      boolean present;
      if ((this.bitField0_ & 4) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasR4() {
      boolean present;
      if ((this.bitField0_ & 8) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasY2() {
      boolean present;
      if ((this.bitField0_ & 2) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public boolean hasY6() {
      boolean present;
      if ((this.bitField0_ & 32) != 0) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   public static final class MsgBox extends GeneratedMessageLite implements MessageLiteOrBuilder {
      public static final int IS_MATCH_FIELD_NUMBER = 2;
      private static final MsgPuzzleBox.MsgBox DEFAULT_INSTANCE;
      private static volatile Parser PARSER;
      public static final int TAG_FIELD_NUMBER = 1;
      private boolean isMatch_;
      private int tag_;

      static {
         MsgPuzzleBox.MsgBox defaultInstance = new MsgPuzzleBox.MsgBox();
         DEFAULT_INSTANCE = defaultInstance;
         GeneratedMessageLite.registerDefaultInstance(MsgPuzzleBox.MsgBox.class, defaultInstance);
      }

      private MsgBox() {
      }

      public static void access$100(MsgPuzzleBox.MsgBox box, int value) {
         box.setTagValue(value);
      }

      public static void access$200(MsgPuzzleBox.MsgBox box, PuzzleBoxTag value) {
         box.setTag(value);
      }

      public static void access$300(MsgPuzzleBox.MsgBox box) {
         box.clearTag();
      }

      public static void access$400(MsgPuzzleBox.MsgBox box, boolean value) {
         box.setIsMatch(value);
      }

      public static void access$500(MsgPuzzleBox.MsgBox box) {
         box.clearIsMatch();
      }

      private void clearIsMatch() {
         this.isMatch_ = false;
      }

      private void clearTag() {
         this.tag_ = 0;
      }

      public static MsgPuzzleBox.MsgBox getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static MsgBoxBuilder newBuilder() {
         return (MsgBoxBuilder)DEFAULT_INSTANCE.createBuilder();
      }

      public static MsgBoxBuilder newBuilder(MsgPuzzleBox.MsgBox prototype) {
         return (MsgBoxBuilder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static MsgPuzzleBox.MsgBox parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
      }

      public static MsgPuzzleBox.MsgBox parseDelimitedFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(ByteString source) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(ByteString source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(CodedInputStream source) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(CodedInputStream source, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, source, extensionRegistry);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(InputStream stream) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(InputStream stream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, extensionRegistry);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
      }

      public static MsgPuzzleBox.MsgBox parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
      }

      public static Parser parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      private void setIsMatch(boolean value) {
         this.isMatch_ = value;
      }

      private void setTag(PuzzleBoxTag value) {
         this.tag_ = value.getNumber();
      }

      private void setTagValue(int value) {
         this.tag_ = value;
      }

      @Override
      public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch(method.ordinal()) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\f\u0002\u0007", new Object[]{"tag_", "isMatch_"});
         case 3:
            return new MsgPuzzleBox.MsgBox();
         case 4:
            return new MsgBoxBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // parser is created lazily with double-checked locking
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(MsgPuzzleBox.MsgBox.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw new UnsupportedOperationException();
         }
      }

      public boolean getIsMatch() {
         return this.isMatch_;
      }

      public PuzzleBoxTag getTag() {
         PuzzleBoxTag tag = PuzzleBoxTag.forNumber(this.tag_);
         if (tag == null) {
            tag = PuzzleBoxTag.UNRECOGNIZED;
         }

         return tag;
      }

      public int getTagValue() {
         return this.tag_;
      }
   }
}
