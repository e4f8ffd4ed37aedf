/*
 * Interface with no members; the stickers screen implements it to register itself with
 * AdHostReceiver.
 */
package innov.christmas.santa.stickers;

public interface AdScreenHost{
}
