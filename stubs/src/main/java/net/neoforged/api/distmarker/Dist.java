// Stand-in for the host: which side a class or mod entry point runs on.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT,
	DEDICATED_SERVER
}
