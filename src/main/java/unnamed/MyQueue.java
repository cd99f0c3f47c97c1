/*
 * Singly linked int queue: enqueue appends at tail, sodok pushes at head, and dequeue and peek
 * read from head. Both return -1 when empty, so a stored -1 cannot be told apart from an empty
 * queue.
 */
package unnamed;

public class MyQueue {

	public Node head;
	public Node tail;
        private int temp;

	public MyQueue() {
		head = tail = null;
	}

	public boolean isEmpty() {
		if (head == null) {
			return true;
		}
		return false;
	}

	public void enqueue(int val) {
		if (head == null) {
			head = new Node(val);
			tail = head;
		} else {
			tail.next = new Node(val);
			tail = tail.next;
		}
	}

	public int dequeue() {
		if (head != null) {
                    temp = head.isi;
			head = head.next;
                // Clearing tail when the last node leaves makes the next enqueue start over at
                // head.
                if (head == null) {
                        tail = null;
                }
			return temp;
		}
		return -1;
	}

        public void sodok(int val){
		if (head == null) {
			head = new Node(val);
			tail = head;
		} else {
			Node x = new Node(val);
                        x.next = head;
                        head = x;
		}
        }
	public int peek() {
		if (head != null) {
			return head.isi;
		}
		return -1;
	}

	public void clearAll() {
		while(head != null)
                {
                    dequeue();
                }
	}
}
