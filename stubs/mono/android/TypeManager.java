// Stand-in for the .NET for Android runtime's TypeManager, which no registry serves.
package mono.android;

public class TypeManager
{
	/**
	 * Creates the managed peer of instance. A managed type "Namespace.Outer+Inner, Assembly" is the
	 * Java class Outer$Inner in the package of instance; signature lists its constructor's
	 * parameter types, separated by ':', in the order of args.
	 */
	public static void Activate (java.lang.String typeName, java.lang.String signature, java.lang.Object instance, java.lang.Object[] args)
	{
		java.lang.String name = typeName.substring (0, typeName.indexOf (',')).replace ('+', '$');
		java.lang.Exception cause = null;
		try {
			java.lang.Class type = java.lang.Class.forName (instance.getClass ().getPackageName () + name.substring (name.lastIndexOf ('.')), true, instance.getClass ().getClassLoader ());
			for (java.lang.reflect.Constructor constructor : type.getDeclaredConstructors ())
				if (constructor.getParameterCount () == args.length) {
					constructor.setAccessible (true);
					java.lang.Object managed = constructor.newInstance (args);
					Runtime.peers.put (instance, managed);
					((IGCUserPeer) instance).monodroidAddReference (managed);
					return;
				}
		} catch (java.lang.ReflectiveOperationException e) {
			cause = e;
		}
		throw new java.lang.IllegalArgumentException ("No managed type " + typeName + " with constructor (" + signature + ")", cause);
	}
}
