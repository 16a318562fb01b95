package app.api;

public final class EmptyCallback implements o1.b.c.q.b {
   @Override
   public void a(Object response) {
      String text = (String)response;
   }
}
