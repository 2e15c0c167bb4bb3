// Stand-in for the .NET for Android runtime's Runtime, which no registry serves. It is a Java agent:
// without JNI a native method can get no body, so the agent gives each native of a peer one that
// calls invoke, and invoke calls the managed peer's method.
package mono.android;

public class Runtime
{
	// The natives that register bound, as "name:signature", by the class that declares them.
	static final java.util.Map<java.lang.Class, java.util.Set<java.lang.String>> natives = new java.util.HashMap<> ();
	// The managed peer of each Java peer, recorded by TypeManager.Activate.
	static final java.util.Map<java.lang.Object, java.lang.Object> peers = new java.util.WeakHashMap<> ();

	/**
	 * methods holds lines "native name:JNI signature:handler", each ended by a newline.
	 */
	public static void register (java.lang.String managedType, java.lang.Class nativeClass, java.lang.String methods)
	{
		java.util.Set<java.lang.String> bound = natives.computeIfAbsent (nativeClass, c -> new java.util.HashSet<> ());
		for (java.lang.String line : methods.split ("\n"))
			bound.add (line.substring (0, line.lastIndexOf (':')));
	}

	/**
	 * The body of each native of nativeClass: the managed peer's method named as the native
	 * without "n_", of the same JNI signature, answers.
	 */
	public static java.lang.Object invoke (java.lang.Class nativeClass, java.lang.Object instance, java.lang.String name, java.lang.String signature, java.lang.Object[] args) throws java.lang.Throwable
	{
		java.util.Set<java.lang.String> bound = natives.get (nativeClass);
		java.lang.Object managed = peers.get (instance);
		if (bound != null && bound.contains (name + ":" + signature))
			for (java.lang.reflect.Method method : managed.getClass ().getDeclaredMethods ())
				if (method.getName ().equals (name.substring (2)) && java.lang.invoke.MethodType.methodType (method.getReturnType (), method.getParameterTypes ()).toMethodDescriptorString ().equals (signature)) {
					method.setAccessible (true);
					try {
						return method.invoke (managed, args);
					} catch (java.lang.reflect.InvocationTargetException e) {
						throw e.getCause ();
					}
				}
		throw new java.lang.UnsatisfiedLinkError (nativeClass.getName () + "." + name + signature);
	}

	public static void premain (java.lang.String options, java.lang.instrument.Instrumentation instrumentation)
	{
		instrumentation.addTransformer (new java.lang.instrument.ClassFileTransformer ()
		{
			public byte[] transform (java.lang.ClassLoader loader, java.lang.String className, java.lang.Class redefined, java.security.ProtectionDomain domain, byte[] bytes)
			{
				org.objectweb.asm.ClassReader reader = new org.objectweb.asm.ClassReader (bytes);
				if (!java.util.Arrays.asList (reader.getInterfaces ()).contains ("mono/android/IGCUserPeer"))
					return null;
				org.objectweb.asm.ClassWriter writer = new org.objectweb.asm.ClassWriter (org.objectweb.asm.ClassWriter.COMPUTE_MAXS);
				reader.accept (new NativeBinder (writer, className), 0);
				return writer.toByteArray ();
			}
		});
	}

	/**
	 * Gives each native method a body: Runtime.invoke (declaring class, this, name, descriptor,
	 * boxed arguments), its answer unboxed.
	 */
	static class NativeBinder
		extends org.objectweb.asm.ClassVisitor
	{
		final java.lang.String className;

		NativeBinder (org.objectweb.asm.ClassVisitor next, java.lang.String className)
		{
			super (org.objectweb.asm.Opcodes.ASM9, next);
			this.className = className;
		}

		public org.objectweb.asm.MethodVisitor visitMethod (int access, java.lang.String name, java.lang.String descriptor, java.lang.String signature, java.lang.String[] exceptions)
		{
			if ((access & org.objectweb.asm.Opcodes.ACC_NATIVE) == 0)
				return super.visitMethod (access, name, descriptor, signature, exceptions);
			access &= ~org.objectweb.asm.Opcodes.ACC_NATIVE;
			org.objectweb.asm.commons.GeneratorAdapter code = new org.objectweb.asm.commons.GeneratorAdapter (super.visitMethod (access, name, descriptor, signature, exceptions), access, name, descriptor);
			code.visitCode ();
			code.push (org.objectweb.asm.Type.getObjectType (className));
			code.loadThis ();
			code.push (name);
			code.push (descriptor);
			code.loadArgArray ();
			code.invokeStatic (org.objectweb.asm.Type.getObjectType ("mono/android/Runtime"), org.objectweb.asm.commons.Method.getMethod ("Object invoke (Class, Object, String, String, Object[])"));
			if (code.getReturnType () == org.objectweb.asm.Type.VOID_TYPE)
				code.pop ();
			else
				code.unbox (code.getReturnType ());
			code.returnValue ();
			code.endMethod ();
			return null;
		}
	}
}
