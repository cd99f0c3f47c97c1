/*
 * Singly linked cell holding one int, used as the link type of MyQueue.
 */
package unnamed;

public class Node {
	public Node next ;
	public int isi;
	
	public Node(int isi) {
		this.isi = isi;
		next = null;
	}
	
	
}
