/*
 * Empty package-private class with no fields, constructors or methods declared.
 */
package innov.christmas.santa.stickers;

class Placeholder {

}
