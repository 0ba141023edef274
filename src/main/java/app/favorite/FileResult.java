/*
 * Holds an immutable code, status and message; toString prints OK only when status is 1, otherwise
 * ER, followed by the code.
 */
package app.favorite;

public final class FileResult {

	public final int code,status;
	public final String message;

	public FileResult(
		final int code
	,	final int ok
	,	final String message
	){
        this.code = code;
		this.message = message;
		this.status = ok;
	}

	@Override
	public final String toString(){
        return "MoreFileResult@"+(this.status == 1 ? "OK" : "ER") + " "
		+ this.code;
	}
}
