package app.api;

public final class NoOpErrorListener implements o1.b.c.q.a_2 {

	@Override
	public void a(o1.b.c.u error) {}
}
