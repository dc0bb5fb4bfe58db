package org.spongepowered.asm.mixin;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;

/** Stand-in for Mixin: weaves each config's handlers into their targets. */
public final class Mixins implements Opcodes {

    private static final String CALLBACK_INFO = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final Map<String, ClassNode> MIXINS = new HashMap<>();

    public static void addConfiguration(String config) throws IOException {
        ClassLoader loader = Mixins.class.getClassLoader();
        JsonObject json = JsonParser.parseReader(new InputStreamReader(loader.getResourceAsStream(config))).getAsJsonObject();
        // Only the mixins array is read; a real config's client and server arrays are ignored
        // here.
        for (JsonElement name : json.getAsJsonArray("mixins")) {
            ClassNode mixin = new ClassNode();
            String path = json.get("package").getAsString() + "." + name.getAsString();
            new ClassReader(loader.getResourceAsStream(path.replace('.', '/') + ".class")).accept(mixin, 0);
            MIXINS.put(((Type) mixin.invisibleAnnotations.get(0).values.get(1)).getClassName(), mixin);
        }
    }

    public static byte[] transform(String name, byte[] bytes) {
        ClassNode mixin = MIXINS.get(name);
        if (mixin == null) {
            return bytes;
        }
        ClassNode target = new ClassNode();
        new ClassReader(bytes).accept(target, 0);
        for (MethodNode handler : mixin.methods) {
            if (handler.invisibleAnnotations == null) {
                continue;
            }
            for (MethodNode method : target.methods) {
                if (method.name.equals(handler.invisibleAnnotations.get(0).values.get(1))) {
                    InsnList call = new InsnList();
                    call.add(new VarInsnNode(ALOAD, 0));
                    int local = 1;
                    for (Type argument : Type.getArgumentTypes(method.desc)) {
                        call.add(new VarInsnNode(argument.getOpcode(ILOAD), local));
                        local += argument.getSize();
                    }
                    call.add(new TypeInsnNode(NEW, CALLBACK_INFO));
                    call.add(new InsnNode(DUP));
                    call.add(new MethodInsnNode(INVOKESPECIAL, CALLBACK_INFO, "<init>", "()V"));
                    call.add(new MethodInsnNode(INVOKESPECIAL, target.name, handler.name, handler.desc));
                    // The call goes before the last plain RETURN whatever the At value says, while
                    // Mixin injects at the point that At names.
                    AbstractInsnNode last = method.instructions.getLast();
                    while (last.getOpcode() != RETURN) {
                        last = last.getPrevious();
                    }
                    method.instructions.insertBefore(last, call);
                }
            }
            target.methods.add(handler);
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }
}
