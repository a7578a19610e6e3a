// Stand-in for protobuf-javalite's obfuscated message builder: exposes the instance being built.
package com.google.protobuf;

@SuppressWarnings({"rawtypes", "unchecked"})
public class e0_2 extends GeneratedMessageLite.Builder {
    public Object t;

    public e0_2(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
        this.t = instance;
    }

    public void d() {
        copyOnWrite();
        this.t = instance;
    }

    public Object b() {
        return build();
    }
}
