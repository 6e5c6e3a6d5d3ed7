package gleem;

/**
 * Stand-in for gleem's source of the sphere that a viewer frames.
 */
public interface BSphereProvider {
	BSphere getBoundingSphere();
}
